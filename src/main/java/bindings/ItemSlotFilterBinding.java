// View binding for layout/item_slot_filter (written in the style view binding generates; no data-binding processor runs).
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Every field is non-null once built, because the private constructor is called only in bind,
 * after each lookup has found its view.
 */
public final class ItemSlotFilterBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivClearFilter;
    public final android.view.View layoutFilter;
    public final android.widget.TextView tvFilterTitle;

    private ItemSlotFilterBinding(LinearLayout rootView, android.widget.ImageView ivClearFilter_v, android.view.View layoutFilter_v, android.widget.TextView tvFilterTitle_v) {
        this.rootView = rootView;
        this.ivClearFilter = ivClearFilter_v;
        this.layoutFilter = layoutFilter_v;
        this.tvFilterTitle = tvFilterTitle_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSlotFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSlotFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the root gets parent's layout params;
        // addView then attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_slot_filter, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSlotFilterBinding bind(View rootView) {
        int id;
        // id always holds the view being tried, so breaking out leaves the first missing one's id
        // for the message: if layout_filter is absent, iv_clear_filter was found and the error
        // names layout_filter.
        missingId: {
            id = in.miberel.gandalf.R.id.iv_clear_filter;
            android.widget.ImageView ivClearFilter_v = rootView.findViewById(id);
            if (ivClearFilter_v == null) break missingId;
            id = in.miberel.gandalf.R.id.layout_filter;
            android.view.View layoutFilter_v = rootView.findViewById(id);
            if (layoutFilter_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_filter_title;
            android.widget.TextView tvFilterTitle_v = rootView.findViewById(id);
            if (tvFilterTitle_v == null) break missingId;
            // The cast needs the root to be a LinearLayout, and it runs only after all three views
            // are found.
            return new ItemSlotFilterBinding((LinearLayout) rootView, ivClearFilter_v, layoutFilter_v, tvFilterTitle_v);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
