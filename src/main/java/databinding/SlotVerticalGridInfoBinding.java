// View binding for layout/slot_vertical_grid_info (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds slot_vertical_grid_info: a LinearLayout root with a RecyclerView, an image, a title text
 * and a view typed only as View, all looked up once in bind.
 */
public final class SlotVerticalGridInfoBinding {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView bulletList;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    /**
     * Typed View, so whatever class of view carries widget_slot_vertical_logos is accepted without
     * a cast failure.
     */
    public final android.view.View widgetSlotVerticalLogos;

    private SlotVerticalGridInfoBinding(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView bulletList_v, android.widget.ImageView icon_v, android.widget.TextView title_v, android.view.View widgetSlotVerticalLogos_v) {
        this.rootView = rootView;
        this.bulletList = bulletList_v;
        this.icon = icon_v;
        this.title = title_v;
        this.widgetSlotVerticalLogos = widgetSlotVerticalLogos_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller places getRoot() later.
     */
    public static SlotVerticalGridInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SlotVerticalGridInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.slot_vertical_grid_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SlotVerticalGridInfoBinding bind(View rootView) {
        int id;
        // Each find sets id before it runs, so a break leaves the missing view's id. With
        // bullet_list and icon found but title absent, the error names title.
        missingId: {
            id = in.miberel.gandalf.R.id.bullet_list;
            androidx.recyclerview.widget.RecyclerView bulletList_v = rootView.findViewById(id);
            if (bulletList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.icon;
            android.widget.ImageView icon_v = rootView.findViewById(id);
            if (icon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            id = in.miberel.gandalf.R.id.widget_slot_vertical_logos;
            android.view.View widgetSlotVerticalLogos_v = rootView.findViewById(id);
            if (widgetSlotVerticalLogos_v == null) break missingId;
            // Runs only when all four views are found. The LinearLayout cast then throws
            // ClassCastException if the layout's root is another class.
            return new SlotVerticalGridInfoBinding((LinearLayout) rootView, bulletList_v, icon_v, title_v, widgetSlotVerticalLogos_v);
        }
        // The int id is turned into its resource name, like package:id/title, so the
        // NullPointerException message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
