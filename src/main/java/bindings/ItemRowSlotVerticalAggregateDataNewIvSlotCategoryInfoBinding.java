// View binding for layout/item_row_slot_vertical_aggregate_data_new_iv_slot_category_info (written in the style view binding generates; no data-binding processor runs).
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ItemRowSlotVerticalAggregateDataNewIvSlotCategoryInfoBinding {
    private final LinearLayout rootView;
    public final android.view.View setOnSafeClick;

    private ItemRowSlotVerticalAggregateDataNewIvSlotCategoryInfoBinding(LinearLayout rootView, android.view.View setOnSafeClick_v) {
        this.rootView = rootView;
        this.setOnSafeClick = setOnSafeClick_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRowSlotVerticalAggregateDataNewIvSlotCategoryInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRowSlotVerticalAggregateDataNewIvSlotCategoryInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_row_slot_vertical_aggregate_data_new_iv_slot_category_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemRowSlotVerticalAggregateDataNewIvSlotCategoryInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.set_on_safe_click;
            android.view.View setOnSafeClick_v = rootView.findViewById(id);
            if (setOnSafeClick_v == null) break missingId;
            return new ItemRowSlotVerticalAggregateDataNewIvSlotCategoryInfoBinding((LinearLayout) rootView, setOnSafeClick_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
