// View binding for layout/fragment_pick_start (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the pick-start layout: two text views and a start button under a LinearLayout root,
 * reached through getRoot and three public fields.
 */
public final class FragmentPickStartBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView tripIdTextView;
    public final android.widget.TextView sellerNameTextView;
    public final com.google.android.material.button.MaterialButton startPickButton;

    /**
     * The two TextView parameters come first and are easy to swap; bind passes trip id before
     * seller name, matching the field order.
     */
    private FragmentPickStartBinding(LinearLayout rootView, android.widget.TextView tripIdTextView_v, android.widget.TextView sellerNameTextView_v, com.google.android.material.button.MaterialButton startPickButton_v) {
        this.rootView = rootView;
        this.tripIdTextView = tripIdTextView_v;
        this.sellerNameTextView = sellerNameTextView_v;
        this.startPickButton = startPickButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPickStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater returns the layout root; attaching, when requested,
     * is a separate addView that needs a non-null parent.
     */
    public static FragmentPickStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_pick_start, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Finds trip_id_text_view, seller_name_text_view and start_pick_button in that order. An id
     * that holds a view of the wrong class fails with ClassCastException at assignment instead of
     * being reported as missing.
     */
    public static FragmentPickStartBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.trip_id_text_view;
            android.widget.TextView tripIdTextView_v = rootView.findViewById(id);
            if (tripIdTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.seller_name_text_view;
            android.widget.TextView sellerNameTextView_v = rootView.findViewById(id);
            if (sellerNameTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.start_pick_button;
            com.google.android.material.button.MaterialButton startPickButton_v = rootView.findViewById(id);
            if (startPickButton_v == null) break missingId;
            return new FragmentPickStartBinding((LinearLayout) rootView, tripIdTextView_v, sellerNameTextView_v, startPickButton_v);
        }
        // Reached only by a break; id names the first of the three that findViewById did not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
