// View binding for layout/qf_d_u (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout qf_d_u. Nine of its fields are direct views, while h holds a nested uHBinding built
 * from a sub-view, so this binding also depends on uHBinding.bind succeeding.
 */
public final class FragmentSellerDeliveryScannerBinding {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c_3;
    public final android.view.View d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.view.View g;
    public final android.widget.TextView j;
    public final androidx.recyclerview.widget.RecyclerView l;
    /**
     * A binding object, not a View. It is created from the view found under fm_h, after the eight
     * plain lookups have succeeded.
     */
    public final com.microsoft.clarity.rf.uHBinding h;

    /**
     * All arguments are checked by bind before the call, including the view that h was built from.
     */
    private FragmentSellerDeliveryScannerBinding(LinearLayout rootView, android.view.View b_3_v, android.view.View c_3_v, android.view.View d_v, android.view.View e_v, android.view.View f_v, android.view.View g_v, android.widget.TextView j_v, androidx.recyclerview.widget.RecyclerView l_v, com.microsoft.clarity.rf.uHBinding h_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c_3 = c_3_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.j = j_v;
        this.l = l_v;
        this.h = h_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attach.
     */
    public static FragmentSellerDeliveryScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is always detached, and addView follows only when attachToParent is true. A null
     * parent is therefore valid only when that flag is false.
     */
    public static FragmentSellerDeliveryScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_u, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The plain views are searched in the order fm_b_3, fm_c_3, fm_d, fm_e, fm_f, fm_g, fm_j,
     * fm_l, and fm_h comes last. Whichever ID is first found missing stays in id when the block
     * breaks. Only j and l are typed lookups, so a wrong class under fm_j or fm_l throws
     * ClassCastException instead.
     */
    public static FragmentSellerDeliveryScannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c_3;
            android.view.View c_3_v = rootView.findViewById(id);
            if (c_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.view.View g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            androidx.recyclerview.widget.RecyclerView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            // Fetched as a plain View so that any root type of the nested layout is accepted here.
            // The null check must come before uHBinding.bind so that a missing fm_h is reported by
            // name.
            View h_ = rootView.findViewById(id);
            if (h_ == null) break missingId;
            // This call sits inside the block but is not a break. Any exception it throws
            // propagates straight out of bind rather than through the missing-ID message below.
            com.microsoft.clarity.rf.uHBinding h_v = com.microsoft.clarity.rf.uHBinding.bind(h_);
            // The cast assumes the layout root of qf_d_u is a LinearLayout.
            return new FragmentSellerDeliveryScannerBinding((LinearLayout) rootView, b_3_v, c_3_v, d_v, e_v, f_v, g_v, j_v, l_v, h_v);
        }
        // Reached only through a break, naming the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Forwards to bind with identical behaviour.
     */
    public static FragmentSellerDeliveryScannerBinding a(View rootView) {
        return bind(rootView);
    }
}
