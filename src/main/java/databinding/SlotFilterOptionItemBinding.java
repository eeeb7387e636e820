// View binding for layout/slot_filter_option_item (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds slot_filter_option_item, keeping the root LinearLayout with the check image and value text
 * found by bind; both are non-null once an instance is built.
 */
public final class SlotFilterOptionItemBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivSlotFilterItemCheck;
    public final android.widget.TextView valueText;

    private SlotFilterOptionItemBinding(LinearLayout rootView, android.widget.ImageView ivSlotFilterItemCheck_v, android.widget.TextView valueText_v) {
        this.rootView = rootView;
        this.ivSlotFilterItemCheck = ivSlotFilterItemCheck_v;
        this.valueText = valueText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SlotFilterOptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The view is added by addView rather than
     * by the inflater, so bind receives the item root itself.
     */
    public static SlotFilterOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.slot_filter_option_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SlotFilterOptionItemBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return. id then names the view that was absent,
        // e.g. R.id.value_text when only the image was found.
        missingId: {
            id = in.miberel.gandalf.R.id.iv_slot_filter_item_check;
            android.widget.ImageView ivSlotFilterItemCheck_v = rootView.findViewById(id);
            if (ivSlotFilterItemCheck_v == null) break missingId;
            id = in.miberel.gandalf.R.id.value_text;
            android.widget.TextView valueText_v = rootView.findViewById(id);
            if (valueText_v == null) break missingId;
            return new SlotFilterOptionItemBinding((LinearLayout) rootView, ivSlotFilterItemCheck_v, valueText_v);
        }
        // Only the first missing id is named; resource names take the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
