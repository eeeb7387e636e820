// View binding for layout/em_h__i2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to fourteen views of the em_h__i2 layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up each id in a fixed
 * order. bind builds the instance only when all fourteen are found; the first missing one ends the
 * search and is named in the thrown exception. a is an alias for bind, for callers that already
 * have an inflated root.
 */
public final class d2 {
    private final LinearLayout rootView;
    public final android.widget.ImageView b;
    public final android.widget.Button c;
    public final android.widget.CheckBox d;
    public final androidx.core.widget.NestedScrollView f;
    public final android.widget.EditText g;
    public final android.widget.ImageView h;
    public final com.facebook.shimmer.ShimmerFrameLayout i;
    public final android.widget.LinearLayout j;
    public final android.widget.LinearLayout k;
    public final androidx.recyclerview.widget.RecyclerView l;
    public final androidx.recyclerview.widget.RecyclerView m;
    public final android.widget.TextView n;
    public final android.widget.TextView o;
    public final android.widget.ProgressBar p;

    private d2(LinearLayout rootView, android.widget.ImageView b_v, android.widget.Button c_v, android.widget.CheckBox d_v, androidx.core.widget.NestedScrollView f_v, android.widget.EditText g_v, android.widget.ImageView h_v, com.facebook.shimmer.ShimmerFrameLayout i_v, android.widget.LinearLayout j_v, android.widget.LinearLayout k_v, androidx.recyclerview.widget.RecyclerView l_v, androidx.recyclerview.widget.RecyclerView m_v, android.widget.TextView n_v, android.widget.TextView o_v, android.widget.ProgressBar p_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.f = f_v;
        this.g = g_v;
        this.h = h_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static d2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static d2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource here is em_h__i2, while every id looked up in bind is an fm_ id.
        // Inflating detached lets parent set layout parameters while the next line handles
        // attaching.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h__i2, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static d2 bind(View rootView) {
        // Holds the id of the lookup in progress, so after any break it identifies the view that
        // was missing.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.widget.ImageView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.Button c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.CheckBox d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            // The order of these checks decides which id is reported when more than one view is
            // absent.
            id = in.miberel.gandalf.R.id.fm_f;
            androidx.core.widget.NestedScrollView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.EditText g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.widget.ImageView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            // The shimmer container is looked up like any other view; bind does not start or
            // configure it.
            com.facebook.shimmer.ShimmerFrameLayout i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.LinearLayout j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.widget.LinearLayout k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            androidx.recyclerview.widget.RecyclerView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            androidx.recyclerview.widget.RecyclerView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.widget.TextView n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.ProgressBar p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            // Runs only after all fourteen non-null checks pass; a root that is not a LinearLayout
            // throws ClassCastException at the cast.
            return new d2((LinearLayout) rootView, b_v, c_v, d_v, f_v, g_v, h_v, i_v, j_v, k_v, l_v, m_v, n_v, o_v, p_v);
        }
        // getResourceName turns the integer id into its package, type and entry name, so the
        // message points at the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates to bind unchanged, so it throws the same NullPointerException when a view is
     * absent.
     */
    public static d2 a(View rootView) {
        return bind(rootView);
    }
}
