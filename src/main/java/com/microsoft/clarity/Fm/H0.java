// View binding for layout/fm_h0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fm_h0: seven required direct children plus two included sections. The includes, c
 * and e, are exposed through their own binding objects rather than as raw views.
 */
public final class H0 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View d;
    public final android.view.View g_3;
    public final androidx.recyclerview.widget.RecyclerView h_3;
    public final android.view.View i;
    public final android.view.View j;
    public final android.view.View k;
    /**
     * Because c and e are bindings, inner views are reached as c.b_3, e.c and so on, and their
     * getRoot returns each included section's root.
     */
    public final com.microsoft.clarity.Fm.H0CBinding c;
    public final com.microsoft.clarity.Fm.H0EBinding e;

    private H0(LinearLayout rootView, android.view.View b_3_v, android.view.View d_v, android.view.View g_3_v, androidx.recyclerview.widget.RecyclerView h_3_v, android.view.View i_v, android.view.View j_v, android.view.View k_v, com.microsoft.clarity.Fm.H0CBinding c_v, com.microsoft.clarity.Fm.H0EBinding e_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d = d_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.c = c_v;
        this.e = e_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static H0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand, because LayoutInflater.inflate with attach
     * set to true returns the parent rather than the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static H0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_h0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The seven plain lookups run first and the two includes last. A missing view anywhere ends
     * the labeled block with id set to that view's id, so inner bindings are never built when an
     * earlier child is absent.
     */
    public static H0 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            androidx.recyclerview.widget.RecyclerView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            View c_ = rootView.findViewById(id);
            // The include root is checked before H0CBinding.bind, which then searches only inside
            // that subtree for b_3, c, d and e. If one of those is missing, H0CBinding.bind throws
            // its own exception naming the inner id rather than fm_c.
            if (c_ == null) break missingId;
            com.microsoft.clarity.Fm.H0CBinding c_v = com.microsoft.clarity.Fm.H0CBinding.bind(c_);
            id = in.miberel.gandalf.R.id.fm_e;
            View e_ = rootView.findViewById(id);
            if (e_ == null) break missingId;
            // H0EBinding.bind casts the include root to MaterialCardView, so the view with id fm_e
            // must be a MaterialCardView or a ClassCastException is thrown.
            com.microsoft.clarity.Fm.H0EBinding e_v = com.microsoft.clarity.Fm.H0EBinding.bind(e_);
            return new H0((LinearLayout) rootView, b_3_v, d_v, g_3_v, h_3_v, i_v, j_v, k_v, c_v, e_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The c overloads forward to inflate unchanged.
     */
    public static H0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static H0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
