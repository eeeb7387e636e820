// View binding for layout/fm_v (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class V {
    /**
     * Root view, cast to LinearLayout in bind from the view it is given.
     */
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.LinearLayout c;
    public final android.view.View e;
    public final android.widget.TextView f;
    public final android.widget.LinearLayout g;
    public final android.widget.TextView i;
    public final android.widget.TextView j;
    public final androidx.recyclerview.widget.RecyclerView m;
    /**
     * A second RecyclerView, from fm_n. It is separate from m, which is bound from fm_m.
     */
    public final androidx.recyclerview.widget.RecyclerView n;
    /**
     * SwipeRefreshLayout from fm_o. This class only exposes it and adds no refresh listener.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout o;
    public final android.widget.TextView q;
    public final android.widget.TextView t;
    /**
     * Bound from id fm_v. That id is separate from the layout fm_v inflated below, because R.id
     * and R.layout are different resource types.
     */
    public final android.view.View v;

    private V(LinearLayout rootView, android.view.View b_v, android.widget.LinearLayout c_v, android.view.View e_v, android.widget.TextView f_v, android.widget.LinearLayout g_v, android.widget.TextView i_v, android.widget.TextView j_v, androidx.recyclerview.widget.RecyclerView m_v, androidx.recyclerview.widget.RecyclerView n_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout o_v, android.widget.TextView q_v, android.widget.TextView t_v, android.view.View v_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.i = i_v;
        this.j = j_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.q = q_v;
        this.t = t_v;
        this.v = v_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are ignored until the caller
     * places the view.
     */
    public static V inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static V inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.fm_v detached, even when a parent is given. Letting LayoutInflater
        // attach would make it return the parent, and bind would then search from the wrong root.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_v, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static V bind(View rootView) {
        int id;
        // A failed lookup exits this labeled block, and id still holds the id that failed. The
        // thirteen lookups run in field order, so the first absent view is the one reported.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            // The result of findViewById is cast to LinearLayout. A fm_c view of another class
            // throws ClassCastException instead of failing the null check.
            android.widget.LinearLayout c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.LinearLayout g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            androidx.recyclerview.widget.RecyclerView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            androidx.recyclerview.widget.RecyclerView n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            // A fm_o view that is not a SwipeRefreshLayout fails here with ClassCastException.
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.TextView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.widget.TextView t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.view.View v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            // All thirteen views were found, so every field of the new binding is non-null.
            return new V((LinearLayout) rootView, b_v, c_v, e_v, f_v, g_v, i_v, j_v, m_v, n_v, o_v, q_v, t_v, v_v);
        }
        // getResourceName turns the failing int id into its full name. A missing fm_t gives a
        // message ending in "id/fm_t", and an id unknown to the resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same binding as inflate(inflater).
     */
    public static V c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Returns the same binding as the three-argument inflate, with the same null-parent rule.
     */
    public static V c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
