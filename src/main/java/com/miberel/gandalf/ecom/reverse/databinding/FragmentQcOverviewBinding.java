// View binding for layout/fragment_qc_overview (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the five views of fragment_qc_overview that bind() requires, so callers reach them as
 * fields instead of repeated findViewById calls; instances come only from inflate() or bind().
 */
public final class FragmentQcOverviewBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton completeButton;
    public final android.view.View loadingView;
    public final android.view.View partialPickupView;
    public final androidx.recyclerview.widget.RecyclerView skuRecyclerView;

    private FragmentQcOverviewBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, com.google.android.material.button.MaterialButton completeButton_v, android.view.View loadingView_v, android.view.View partialPickupView_v, androidx.recyclerview.widget.RecyclerView skuRecyclerView_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.completeButton = completeButton_v;
        this.loadingView = loadingView_v;
        this.partialPickupView = partialPickupView_v;
        this.skuRecyclerView = skuRecyclerView_v;
    }

    /**
     * The root is the view bind() received, cast to LinearLayout, so the layout's top element has
     * to be a LinearLayout or bind() fails with ClassCastException.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentQcOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given false, so it uses parent only for the root's layout params;
     * attaching, when asked, is done here by addView, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static FragmentQcOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_qc_overview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first null breaks out of the labelled block with id
     * still holding that view's ID, so a layout missing both complete_button and sku_recycler_view
     * is reported as missing complete_button only.
     */
    public static FragmentQcOverviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.complete_button;
            com.google.android.material.button.MaterialButton completeButton_v = rootView.findViewById(id);
            if (completeButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loading_view;
            android.view.View loadingView_v = rootView.findViewById(id);
            if (loadingView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.partial_pickup_view;
            android.view.View partialPickupView_v = rootView.findViewById(id);
            if (partialPickupView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sku_recycler_view;
            androidx.recyclerview.widget.RecyclerView skuRecyclerView_v = rootView.findViewById(id);
            if (skuRecyclerView_v == null) break missingId;
            return new FragmentQcOverviewBinding((LinearLayout) rootView, backButton_v, completeButton_v, loadingView_v, partialPickupView_v, skuRecyclerView_v);
        }
        // getResourceName turns the numeric ID into its full resource name, giving a message of
        // the form package:id/back_button rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
