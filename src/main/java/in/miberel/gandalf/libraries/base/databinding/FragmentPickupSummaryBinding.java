// View binding for layout/fragment_pickup_summary (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the pickup summary root and twelve required views, in picked and unpicked pairs plus
 * buttons. Instances come only from bind, called directly or through inflate.
 */
public final class FragmentPickupSummaryBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.TextView pickedCountText;
    /**
     * Layouts are typed as plain View, so any view class under these ids passes and callers see
     * only View methods.
     */
    public final android.view.View pickedLayout;
    public final androidx.recyclerview.widget.RecyclerView pickedRecyclerView;
    public final android.view.View remarksLayout;
    public final com.google.android.material.button.MaterialButton scanMoreButton;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final android.widget.TextView unpickedCountText;
    public final android.view.View unpickedLayout;
    public final androidx.recyclerview.widget.RecyclerView unpickedRecyclerView;
    public final com.google.android.material.button.MaterialButton viewAllPickedButton;
    public final com.google.android.material.button.MaterialButton viewAllUnpickedButton;

    /**
     * Private, and called only at the end of bind, after all twelve lookups succeed.
     */
    private FragmentPickupSummaryBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.widget.TextView pickedCountText_v, android.view.View pickedLayout_v, androidx.recyclerview.widget.RecyclerView pickedRecyclerView_v, android.view.View remarksLayout_v, com.google.android.material.button.MaterialButton scanMoreButton_v, com.google.android.material.button.MaterialButton submitButton_v, android.widget.TextView unpickedCountText_v, android.view.View unpickedLayout_v, androidx.recyclerview.widget.RecyclerView unpickedRecyclerView_v, com.google.android.material.button.MaterialButton viewAllPickedButton_v, com.google.android.material.button.MaterialButton viewAllUnpickedButton_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.pickedCountText = pickedCountText_v;
        this.pickedLayout = pickedLayout_v;
        this.pickedRecyclerView = pickedRecyclerView_v;
        this.remarksLayout = remarksLayout_v;
        this.scanMoreButton = scanMoreButton_v;
        this.submitButton = submitButton_v;
        this.unpickedCountText = unpickedCountText_v;
        this.unpickedLayout = unpickedLayout_v;
        this.unpickedRecyclerView = unpickedRecyclerView_v;
        this.viewAllPickedButton = viewAllPickedButton_v;
        this.viewAllUnpickedButton = viewAllUnpickedButton_v;
    }

    /**
     * The root passed to bind, already cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach: the root's layout_ attributes are not applied, since there is no
     * parent to make layout parameters from.
     */
    public static FragmentPickupSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPickupSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so inflate returns the layout root rather than
        // the parent. The root is added by hand only when attachToParent is true, which throws if
        // parent is null.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_pickup_summary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Either returns a full binding or throws NullPointerException naming the first absent view; a
     * partial binding is never built.
     */
    public static FragmentPickupSummaryBinding bind(View rootView) {
        int id;
        // Every step stores the id before looking it up, so a break out of this block leaves id
        // pointing at the missing view.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_count_text;
            android.widget.TextView pickedCountText_v = rootView.findViewById(id);
            if (pickedCountText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_layout;
            android.view.View pickedLayout_v = rootView.findViewById(id);
            if (pickedLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_recycler_view;
            // Found through the generic findViewById, so a view with this id that is not a
            // RecyclerView fails with a cast error rather than being reported as missing.
            androidx.recyclerview.widget.RecyclerView pickedRecyclerView_v = rootView.findViewById(id);
            if (pickedRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.remarks_layout;
            android.view.View remarksLayout_v = rootView.findViewById(id);
            if (remarksLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_more_button;
            com.google.android.material.button.MaterialButton scanMoreButton_v = rootView.findViewById(id);
            if (scanMoreButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            // The unpicked group mirrors the picked group above: count text, layout, then list,
            // each checked in turn.
            id = in.miberel.gandalf.R.id.unpicked_count_text;
            android.widget.TextView unpickedCountText_v = rootView.findViewById(id);
            if (unpickedCountText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.unpicked_layout;
            android.view.View unpickedLayout_v = rootView.findViewById(id);
            if (unpickedLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.unpicked_recycler_view;
            androidx.recyclerview.widget.RecyclerView unpickedRecyclerView_v = rootView.findViewById(id);
            if (unpickedRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.view_all_picked_button;
            com.google.android.material.button.MaterialButton viewAllPickedButton_v = rootView.findViewById(id);
            if (viewAllPickedButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.view_all_unpicked_button;
            com.google.android.material.button.MaterialButton viewAllUnpickedButton_v = rootView.findViewById(id);
            // The twelfth and last check; reaching the return means nothing is missing.
            if (viewAllUnpickedButton_v == null) break missingId;
            // Casting the root requires the layout's top view to be a LinearLayout.
            return new FragmentPickupSummaryBinding((LinearLayout) rootView, backButton_v, pickedCountText_v, pickedLayout_v, pickedRecyclerView_v, remarksLayout_v, scanMoreButton_v, submitButton_v, unpickedCountText_v, unpickedLayout_v, unpickedRecyclerView_v, viewAllPickedButton_v, viewAllUnpickedButton_v);
        }
        // Example: if view_all_picked_button is absent, the ten lookups before it succeed, id
        // holds its resource id, and the message ends in id/view_all_picked_button.
        // view_all_unpicked_button is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds only the resource name, not the expected type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
