// View binding for layout/item_row_slot_data_new (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds direct references to the eight id'd child views of one inflated item_row_slot_data_new
 * row, plus its LinearLayout root, so callers avoid repeated findViewById lookups; instances come
 * only from bind, either directly or through inflate.
 */
public final class ItemRowSlotDataNewBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView ivStar1;
    public final android.widget.ImageView ivStar2;
    public final android.widget.TextView llSlotSubtitle;
    public final android.widget.TextView slotAvailable;
    public final android.view.TextureView slotData;
    public final android.widget.TextView tvSlotDay;
    public final android.widget.TextView tvSlotSubtitle;
    public final android.widget.TextView tvSlotTag;

    /**
     * Private so that bind, which has already checked every view for null, is the only way to
     * build an instance; each public field is therefore non-null for the life of the binding.
     */
    private ItemRowSlotDataNewBinding(LinearLayout rootView, android.widget.ImageView ivStar1_v, android.widget.ImageView ivStar2_v, android.widget.TextView llSlotSubtitle_v, android.widget.TextView slotAvailable_v, android.view.TextureView slotData_v, android.widget.TextView tvSlotDay_v, android.widget.TextView tvSlotSubtitle_v, android.widget.TextView tvSlotTag_v) {
        this.rootView = rootView;
        this.ivStar1 = ivStar1_v;
        this.ivStar2 = ivStar2_v;
        this.llSlotSubtitle = llSlotSubtitle_v;
        this.slotAvailable = slotAvailable_v;
        this.slotData = slotData_v;
        this.tvSlotDay = tvSlotDay_v;
        this.tvSlotSubtitle = tvSlotSubtitle_v;
        this.tvSlotTag = tvSlotTag_v;
    }

    /**
     * Returns the LinearLayout given to bind; for a binding made by inflate this is the layout's
     * top view.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes have no
     * parent to be resolved against; use the three-argument form when a parent is known.
     */
    public static ItemRowSlotDataNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards, so the view handed
     * to bind is the row itself rather than the parent; parent must be non-null when
     * attachToParent is true, or addView throws a NullPointerException.
     */
    public static ItemRowSlotDataNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_row_slot_data_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in alphabetical order, storing the id being tried
     * in id so that the first miss can be named; rootView must itself be a LinearLayout, or the
     * cast at the end throws ClassCastException.
     */
    public static ItemRowSlotDataNewBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.iv_star1;
            android.widget.ImageView ivStar1_v = rootView.findViewById(id);
            if (ivStar1_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_star2;
            android.widget.ImageView ivStar2_v = rootView.findViewById(id);
            if (ivStar2_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ll_slot_subtitle;
            android.widget.TextView llSlotSubtitle_v = rootView.findViewById(id);
            if (llSlotSubtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.slot_available;
            android.widget.TextView slotAvailable_v = rootView.findViewById(id);
            if (slotAvailable_v == null) break missingId;
            id = in.miberel.gandalf.R.id.slot_data;
            // slot_data must be a TextureView; findViewById's generic return is cast on
            // assignment, so a view of another class here throws ClassCastException rather than
            // reaching the null check.
            android.view.TextureView slotData_v = rootView.findViewById(id);
            if (slotData_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_slot_day;
            android.widget.TextView tvSlotDay_v = rootView.findViewById(id);
            if (tvSlotDay_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_slot_subtitle;
            android.widget.TextView tvSlotSubtitle_v = rootView.findViewById(id);
            if (tvSlotSubtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_slot_tag;
            android.widget.TextView tvSlotTag_v = rootView.findViewById(id);
            if (tvSlotTag_v == null) break missingId;
            // Reached only when all eight lookups succeeded.
            return new ItemRowSlotDataNewBinding((LinearLayout) rootView, ivStar1_v, ivStar2_v, llSlotSubtitle_v, slotAvailable_v, slotData_v, tvSlotDay_v, tvSlotSubtitle_v, tvSlotTag_v);
        }
        // id still holds the failing lookup; for example, if tv_slot_day is absent, the five
        // checks before it pass, the block breaks with id set to R.id.tv_slot_day, and
        // getResourceName gives its package:id/tv_slot_day form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
