// View binding for layout/fragment_pickup_summary (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fragment_pickup_summary: a LinearLayout root with twelve children. They form
 * mirrored picked and unpicked groups, each with a count TextView, a container view, a view-all
 * view and a RecyclerView, plus close and proceed buttons, a progress bar and a scan-more view.
 * bind resolves all twelve before construction, so no field is null.
 */
public final class FragmentPickupSummaryBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton closePickupSummaryBtn;
    public final android.widget.TextView pickedItemsCountTv;
    public final android.view.View pickedItemsLayout;
    /**
     * Despite the Tv suffix the type is plain View, so it has no setText without a cast;
     * unpickedViewAllTv is the same.
     */
    public final android.view.View pickedViewAllTv;
    public final com.google.android.material.button.MaterialButton proceedPickupSummaryBtn;
    public final android.widget.ProgressBar progressBar;
    public final android.view.View scanMoreSellers;
    public final androidx.recyclerview.widget.RecyclerView summaryPickedListRv;
    public final androidx.recyclerview.widget.RecyclerView summaryUnpickedListRv;
    /**
     * The field is spelled unPicked here but unpicked for unpickedViewAllTv, following the ids
     * un_picked_items_count_tv and unpicked_view_all_tv.
     */
    public final android.widget.TextView unPickedItemsCountTv;
    public final android.view.View unPickedItemsLayout;
    public final android.view.View unpickedViewAllTv;

    private FragmentPickupSummaryBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton closePickupSummaryBtn_v, android.widget.TextView pickedItemsCountTv_v, android.view.View pickedItemsLayout_v, android.view.View pickedViewAllTv_v, com.google.android.material.button.MaterialButton proceedPickupSummaryBtn_v, android.widget.ProgressBar progressBar_v, android.view.View scanMoreSellers_v, androidx.recyclerview.widget.RecyclerView summaryPickedListRv_v, androidx.recyclerview.widget.RecyclerView summaryUnpickedListRv_v, android.widget.TextView unPickedItemsCountTv_v, android.view.View unPickedItemsLayout_v, android.view.View unpickedViewAllTv_v) {
        this.rootView = rootView;
        this.closePickupSummaryBtn = closePickupSummaryBtn_v;
        this.pickedItemsCountTv = pickedItemsCountTv_v;
        this.pickedItemsLayout = pickedItemsLayout_v;
        this.pickedViewAllTv = pickedViewAllTv_v;
        this.proceedPickupSummaryBtn = proceedPickupSummaryBtn_v;
        this.progressBar = progressBar_v;
        this.scanMoreSellers = scanMoreSellers_v;
        this.summaryPickedListRv = summaryPickedListRv_v;
        this.summaryUnpickedListRv = summaryUnpickedListRv_v;
        this.unPickedItemsCountTv = unPickedItemsCountTv_v;
        this.unPickedItemsLayout = unPickedItemsLayout_v;
        this.unpickedViewAllTv = unpickedViewAllTv_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_* attributes have nothing to build params from, and
     * the root is left unattached.
     */
    public static FragmentPickupSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only to create layout params. Because attach is false there, the
     * returned view is the root, which addView attaches when attachToParent is true, so parent may
     * be null only when attachToParent is false.
     */
    public static FragmentPickupSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_pickup_summary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Runs twelve lookups in field order. id is written before each search, so when a lookup
     * returns null and the block is left, id identifies that view. Example: a layout lacking
     * summary_unpicked_list_rv passes the first eight lookups, breaks on the ninth, and the
     * message names summary_unpicked_list_rv; the last three ids are never checked.
     */
    public static FragmentPickupSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            // findViewById also matches the root itself and returns the first match in a
            // depth-first search, so a second view with the same id deeper in the tree is never
            // seen.
            id = in.miberel.gandalf.R.id.close_pickup_summary_btn;
            com.google.android.material.button.MaterialButton closePickupSummaryBtn_v = rootView.findViewById(id);
            if (closePickupSummaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_items_count_tv;
            android.widget.TextView pickedItemsCountTv_v = rootView.findViewById(id);
            if (pickedItemsCountTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_items_layout;
            android.view.View pickedItemsLayout_v = rootView.findViewById(id);
            if (pickedItemsLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.picked_view_all_tv;
            android.view.View pickedViewAllTv_v = rootView.findViewById(id);
            if (pickedViewAllTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.proceed_pickup_summary_btn;
            com.google.android.material.button.MaterialButton proceedPickupSummaryBtn_v = rootView.findViewById(id);
            if (proceedPickupSummaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_more_sellers;
            android.view.View scanMoreSellers_v = rootView.findViewById(id);
            if (scanMoreSellers_v == null) break missingId;
            id = in.miberel.gandalf.R.id.summary_picked_list_rv;
            androidx.recyclerview.widget.RecyclerView summaryPickedListRv_v = rootView.findViewById(id);
            if (summaryPickedListRv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.summary_unpicked_list_rv;
            androidx.recyclerview.widget.RecyclerView summaryUnpickedListRv_v = rootView.findViewById(id);
            if (summaryUnpickedListRv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.un_picked_items_count_tv;
            android.widget.TextView unPickedItemsCountTv_v = rootView.findViewById(id);
            if (unPickedItemsCountTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.un_picked_items_layout;
            android.view.View unPickedItemsLayout_v = rootView.findViewById(id);
            if (unPickedItemsLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.unpicked_view_all_tv;
            android.view.View unpickedViewAllTv_v = rootView.findViewById(id);
            if (unpickedViewAllTv_v == null) break missingId;
            // The root is cast only here, after all children are found, so a non-LinearLayout root
            // fails with ClassCastException rather than the missing-view message.
            return new FragmentPickupSummaryBinding((LinearLayout) rootView, closePickupSummaryBtn_v, pickedItemsCountTv_v, pickedItemsLayout_v, pickedViewAllTv_v, proceedPickupSummaryBtn_v, progressBar_v, scanMoreSellers_v, summaryPickedListRv_v, summaryUnpickedListRv_v, unPickedItemsCountTv_v, unPickedItemsLayout_v, unpickedViewAllTv_v);
        }
        // Builds a readable name of the failed id for the message; an id absent from these
        // resources raises Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
