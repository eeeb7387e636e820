// View binding for layout/fragment_pickup_status_summary (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Typed references to the pickup status summary layout's back button, list, search field and
 * summary text. Every field is non-null once bound.
 */
public final class FragmentPickupStatusSummaryBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The search view is expected to be an EditText. A view with this id but another type fails
     * with ClassCastException during bind, not with the missing-view message.
     */
    public final android.widget.EditText search;
    public final android.widget.TextView summaryText;

    private FragmentPickupStatusSummaryBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, android.widget.EditText search_v, android.widget.TextView summaryText_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.recyclerView = recyclerView_v;
        this.search = search_v;
        this.summaryText = summaryText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPickupStatusSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPickupStatusSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_pickup_status_summary, parent, false);
        // Attaching separately after an unattached inflate keeps the returned root as this
        // layout's view, whatever the caller passes.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Works on any view tree that contains these four ids. The lookups run in field order and stop
     * at the first null.
     */
    public static FragmentPickupStatusSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.search;
            android.widget.EditText search_v = rootView.findViewById(id);
            if (search_v == null) break missingId;
            id = in.miberel.gandalf.R.id.summary_text;
            android.widget.TextView summaryText_v = rootView.findViewById(id);
            if (summaryText_v == null) break missingId;
            // Reached only when all four lookups found a view. The root must be a LinearLayout for
            // the cast to pass.
            return new FragmentPickupStatusSummaryBinding((LinearLayout) rootView, backButton_v, recyclerView_v, search_v, summaryText_v);
        }
        // Converts the failing id to its resource name, so the NullPointerException below names
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
