// View binding for layout/em_h_o2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout em_h_o2: two plain Views, a RecyclerView, and a nested J1DBinding built on the view
 * found under fm_d.
 */
public final class J1 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c;
    public final androidx.recyclerview.widget.RecyclerView e;
    /**
     * Built by J1DBinding.bind from the existing fm_d subtree, not inflated separately.
     */
    public final com.microsoft.clarity.Fm.J1DBinding d;

    private J1(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, androidx.recyclerview.widget.RecyclerView e_v, com.microsoft.clarity.Fm.J1DBinding d_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.e = e_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static J1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static J1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_o2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static J1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            // The view is found as a plain View first, so a missing fm_d raises J1's own
            // missing-ID error before the nested bind runs.
            View d_ = rootView.findViewById(id);
            if (d_ == null) break missingId;
            // J1DBinding.bind then requires its own nine IDs inside this subtree and a
            // LinearLayout at fm_d. A missing inner view throws from there and names the inner ID.
            com.microsoft.clarity.Fm.J1DBinding d_v = com.microsoft.clarity.Fm.J1DBinding.bind(d_);
            return new J1((LinearLayout) rootView, b_3_v, c_v, e_v, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * a is this class's only alias, and it forwards to bind, not to inflate.
     */
    public static J1 a(View rootView) {
        return bind(rootView);
    }
}
