// View binding for layout/item_slot_date (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for item_slot_date, holding the LinearLayout root and four children found by id: a plain
 * View, a FrameLayout and two TextViews.
 */
public final class ItemSlotDateBinding {
    private final LinearLayout rootView;
    /**
     * Typed only as View, so whatever widget the layout uses for date is accepted without a cast
     * failure.
     */
    public final android.view.View date;
    public final android.widget.FrameLayout dateContainer;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDay;

    private ItemSlotDateBinding(LinearLayout rootView, android.view.View date_v, android.widget.FrameLayout dateContainer_v, android.widget.TextView tvDate_v, android.widget.TextView tvDay_v) {
        this.rootView = rootView;
        this.date = date_v;
        this.dateContainer = dateContainer_v;
        this.tvDate = tvDate_v;
        this.tvDay = tvDay_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSlotDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null; root is added after inflation so that
     * bind still gets the inflated item itself.
     */
    public static ItemSlotDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.item_slot_date, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks date, date_container, tv_date and tv_day in that order; a FrameLayout or TextView
     * lookup that finds a view of another class throws ClassCastException at the assignment,
     * before the null test.
     */
    public static ItemSlotDateBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.date;
            android.view.View date_v = rootView.findViewById(id);
            if (date_v == null) break missingId;
            id = in.miberel.gandalf.R.id.date_container;
            android.widget.FrameLayout dateContainer_v = rootView.findViewById(id);
            if (dateContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_date;
            android.widget.TextView tvDate_v = rootView.findViewById(id);
            if (tvDate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_day;
            android.widget.TextView tvDay_v = rootView.findViewById(id);
            if (tvDay_v == null) break missingId;
            return new ItemSlotDateBinding((LinearLayout) rootView, date_v, dateContainer_v, tvDate_v, tvDay_v);
        }
        // For example, with date and date_container present but tv_date absent, the block breaks
        // at the third check and the message names tv_date, even if tv_day is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
