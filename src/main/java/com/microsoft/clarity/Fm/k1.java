// View binding for layout/fm_k1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_k1. It mixes direct views (TextView f, Spinner h_3, RecyclerView e, SwipeRefreshLayout
 * i, ProgressBar d) with two nested bindings, j and b_3, each built from a sub-root found under
 * k1's root.
 */
public final class k1 {
    private final LinearLayout rootView;
    public final android.widget.TextView f;
    public final android.widget.Spinner h_3;
    public final androidx.recyclerview.widget.RecyclerView e;
    /**
     * j and b_3 hold binding objects rather than views; the views of those sub-layouts are reached
     * through their fields.
     */
    public final com.microsoft.clarity.Fm.k1JBinding j;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout i;
    public final com.microsoft.clarity.Fm.k1B_3Binding b_3;
    public final android.widget.ProgressBar d;

    private k1(LinearLayout rootView, android.widget.TextView f_v, android.widget.Spinner h_3_v, androidx.recyclerview.widget.RecyclerView e_v, com.microsoft.clarity.Fm.k1JBinding j_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout i_v, com.microsoft.clarity.Fm.k1B_3Binding b_3_v, android.widget.ProgressBar d_v) {
        // The order of assignments here has no effect, because every field is final and is set
        // once.
        this.d = d_v;
        this.rootView = rootView;
        this.f = f_v;
        this.h_3 = h_3_v;
        this.e = e_v;
        this.j = j_v;
        this.i = i_v;
        this.b_3 = b_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static k1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static k1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_k1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Searches f, h_3, e, j, i, b_3, d in that order; e and d use fm_k1_ ids, while f, h_3, i and
     * b_3 use the shorter ids shared with other layouts.
     */
    public static k1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.Spinner h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k1_e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k1_j;
            // Held as a plain View so that a missing sub-root goes through the shared null check
            // and message; k1JBinding.bind then checks its own children and throws its own
            // NullPointerException, whose message names the layout, not an id.
            View j_ = rootView.findViewById(id);
            if (j_ == null) break missingId;
            com.microsoft.clarity.Fm.k1JBinding j_v = com.microsoft.clarity.Fm.k1JBinding.bind(j_);
            id = in.miberel.gandalf.R.id.fm_i;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b_3;
            View b_3_ = rootView.findViewById(id);
            if (b_3_ == null) break missingId;
            // k1B_3Binding.bind checks none of its children, so this step fails only if the view
            // under fm_b_3 is not a LinearLayout; its absence is caught just above.
            com.microsoft.clarity.Fm.k1B_3Binding b_3_v = com.microsoft.clarity.Fm.k1B_3Binding.bind(b_3_);
            id = in.miberel.gandalf.R.id.fm_k1_d;
            android.widget.ProgressBar d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new k1((LinearLayout) rootView, f_v, h_3_v, e_v, j_v, i_v, b_3_v, d_v);
        }
        // Reached only through a break, and names the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Short alias of inflate(LayoutInflater).
     */
    public static k1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static k1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
