// View binding for layout/fm_g1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fm_g1 with seventeen required children, among them a MaterialCardView, a
 * RecyclerView, a SwipeRefreshLayout and seven TextViews. bind fails unless every one is found
 * with a matching class.
 */
public final class G1 {
    private final LinearLayout rootView;
    /**
     * Typed as plain View and found by id fm_adapter, so only View methods are available without a
     * cast.
     */
    public final android.view.View adapter;
    public final android.view.View c;
    public final com.google.android.material.card.MaterialCardView d;
    public final android.view.View f;
    public final android.view.View i;
    public final android.view.View l;
    public final android.view.View m;
    public final android.view.View p;
    public final android.widget.TextView q;
    public final android.widget.TextView r;
    public final androidx.recyclerview.widget.RecyclerView s;
    /**
     * Typed as SwipeRefreshLayout, so the view with id fm_t must be that class or a subclass of
     * it.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout t;
    public final android.widget.TextView u;
    public final android.widget.TextView v;
    public final android.widget.TextView w;
    public final android.widget.TextView x;
    public final android.widget.TextView y;

    private G1(LinearLayout rootView, android.view.View adapter_v, android.view.View c_v, com.google.android.material.card.MaterialCardView d_v, android.view.View f_v, android.view.View i_v, android.view.View l_v, android.view.View m_v, android.view.View p_v, android.widget.TextView q_v, android.widget.TextView r_v, androidx.recyclerview.widget.RecyclerView s_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout t_v, android.widget.TextView u_v, android.widget.TextView v_v, android.widget.TextView w_v, android.widget.TextView x_v, android.widget.TextView y_v) {
        this.rootView = rootView;
        this.adapter = adapter_v;
        this.c = c_v;
        this.d = d_v;
        this.f = f_v;
        this.i = i_v;
        this.l = l_v;
        this.m = m_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.s = s_v;
        this.t = t_v;
        this.u = u_v;
        this.v = v_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static G1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand, because LayoutInflater.inflate with attach
     * set to true returns the parent rather than the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static G1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_g1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups follow field order. For example, with fm_adapter through fm_r found but fm_s
     * missing, the break leaves id at fm_s, the message names fm_s, and fm_t through fm_y are
     * never looked up.
     */
    public static G1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_adapter;
            android.view.View adapter_v = rootView.findViewById(id);
            if (adapter_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            // The generic findViewById casts here, so the view with id fm_d must be a
            // MaterialCardView or a ClassCastException is thrown before any null check.
            com.google.android.material.card.MaterialCardView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.TextView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.widget.TextView r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            androidx.recyclerview.widget.RecyclerView s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.widget.TextView u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.widget.TextView v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.TextView w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.widget.TextView y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            // This line is reached only after all seventeen lookups returned non-null. Arguments
            // must follow the constructor's parameter order: several parameters share the type
            // View or TextView, so a swap would compile and put views into the wrong fields.
            return new G1((LinearLayout) rootView, adapter_v, c_v, d_v, f_v, i_v, l_v, m_v, p_v, q_v, r_v, s_v, t_v, u_v, v_v, w_v, x_v, y_v);
        }
        // The message carries the package:type/entry name of the id set just before the failing
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The c overloads forward to inflate unchanged. G1 has no c taking a View, so binding an
     * existing view goes through bind.
     */
    public static G1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static G1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
