// View binding for layout/em_h_m2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout em_h_m2: two plain views plus two included sections, each wrapped in its own T4
 * binding object.
 */
public final class FragmentOrderSupportBinding {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View e;
    public final com.microsoft.clarity.Fm.T4 categoryOne;
    public final com.microsoft.clarity.Fm.T4 categoryTwo;

    private FragmentOrderSupportBinding(LinearLayout rootView, android.view.View b_3_v, android.view.View e_v, com.microsoft.clarity.Fm.T4 categoryOne_v, com.microsoft.clarity.Fm.T4 categoryTwo_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.e = e_v;
        this.categoryOne = categoryOne_v;
        this.categoryTwo = categoryTwo_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderSupportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand, because LayoutInflater.inflate with attach
     * set to true returns the parent rather than the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static FragmentOrderSupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_m2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks b_3, e, category_one and category_two in that order. The id variable holds the last
     * id tried, so the thrown message names the first missing view, and the lookups after it are
     * skipped.
     */
    public static FragmentOrderSupportBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.category_one;
            View categoryOne_ = rootView.findViewById(id);
            // The null check runs before T4.bind, so a missing include is reported here under the
            // category_one id. T4.bind only ever receives a non-null root of the included section.
            if (categoryOne_ == null) break missingId;
            com.microsoft.clarity.Fm.T4 categoryOne_v = com.microsoft.clarity.Fm.T4.bind(categoryOne_);
            id = in.miberel.gandalf.R.id.category_two;
            View categoryTwo_ = rootView.findViewById(id);
            if (categoryTwo_ == null) break missingId;
            com.microsoft.clarity.Fm.T4 categoryTwo_v = com.microsoft.clarity.Fm.T4.bind(categoryTwo_);
            // The cast assumes the layout's top element is a LinearLayout; any other root class
            // throws ClassCastException here.
            return new FragmentOrderSupportBinding((LinearLayout) rootView, b_3_v, e_v, categoryOne_v, categoryTwo_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
