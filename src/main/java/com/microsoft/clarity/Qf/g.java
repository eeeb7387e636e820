// View binding for layout/qf_g (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Qf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the views of layout qf_g, found once by bind. Its IDs share names with qf_a's, but each
 * lookup searches only this root, so a name can mean a different view in each; here fm_n is a
 * plain View, not a nested binding.
 */
public final class g {
    /**
     * The layout's top view, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView b;
    public final android.view.View c;
    public final android.view.View d;
    public final android.view.View e;
    public final android.widget.TextView f;
    public final android.widget.TextView g;
    public final android.widget.TextView h;
    public final android.view.View i;
    public final android.view.View j;
    /**
     * The only ImageView here, from fm_l; in qf_a that ID is a TextView.
     */
    public final android.widget.ImageView l;
    public final android.view.View p;
    /**
     * The only ProgressBar here, from fm_q; in qf_a that ID is a plain View.
     */
    public final android.widget.ProgressBar q;
    public final android.view.View r;
    public final android.widget.TextView t;
    public final android.widget.TextView u;
    public final android.widget.TextView v;
    public final android.widget.TextView w;
    public final android.widget.TextView x;
    public final android.widget.TextView y;
    public final android.widget.TextView z;
    /**
     * k, m, n, o and s are declared after z and looked up last, unlike the alphabetical order of
     * the rest.
     */
    public final android.view.View k;
    public final android.view.View m;
    public final android.view.View n;
    public final android.view.View o;
    public final android.view.View s;

    /**
     * Private; the arguments follow the field order, with k to s last, so passing same-typed views
     * in another order would swap them without a compile error.
     */
    private g(LinearLayout rootView, android.widget.TextView b_v, android.view.View c_v, android.view.View d_v, android.view.View e_v, android.widget.TextView f_v, android.widget.TextView g_v, android.widget.TextView h_v, android.view.View i_v, android.view.View j_v, android.widget.ImageView l_v, android.view.View p_v, android.widget.ProgressBar q_v, android.view.View r_v, android.widget.TextView t_v, android.widget.TextView u_v, android.widget.TextView v_v, android.widget.TextView w_v, android.widget.TextView x_v, android.widget.TextView y_v, android.widget.TextView z_v, android.view.View k_v, android.view.View m_v, android.view.View n_v, android.view.View o_v, android.view.View s_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.h = h_v;
        this.i = i_v;
        this.j = j_v;
        this.l = l_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.t = t_v;
        this.u = u_v;
        this.v = v_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
        this.k = k_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.s = s_v;
    }

    /**
     * Returns the root that inflate produced or bind received.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root's layout_ attributes are not turned into LayoutParams.
     */
    public static g inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static g inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added only when asked, so bind receives qf_g's root, not the
        // parent; a null parent with attachToParent true throws in addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_g, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up all 25 IDs in field order and returns only if every one is found; id keeps the last
     * one tried for the message.
     */
    public static g bind(View rootView) {
        int id;
        // A null result breaks out of the block to the throw, skipping the return.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            // The typed assignment casts; a view of another type under fm_b throws
            // ClassCastException here instead of reaching the null check.
            android.widget.TextView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.TextView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.widget.TextView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.ImageView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.ProgressBar q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.view.View r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.widget.TextView t_v = rootView.findViewById(id);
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
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.TextView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Checked after fm_z, so with fm_k and fm_z both absent the message names fm_z.
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.view.View o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            android.view.View s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            // Reached only when all 25 lookups succeeded; the root cast to LinearLayout throws for
            // any other root type.
            return new g((LinearLayout) rootView, b_v, c_v, d_v, e_v, f_v, g_v, h_v, i_v, j_v, l_v, p_v, q_v, r_v, t_v, u_v, v_v, w_v, x_v, y_v, z_v, k_v, m_v, n_v, o_v, s_v);
        }
        // E.g. a missing fm_o gives a message ending in id/fm_o.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers declare nothing; a layout missing any of these IDs fails on every
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Forwards to inflate with the same results and exceptions.
     */
    public static g c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Same as the three-argument inflate.
     */
    public static g c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
