// View binding for layout/qf_a (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Qf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the views of layout qf_a, each found once by bind, so callers reach them through fields
 * instead of searching the tree. Field names track the IDs: b to z come from fm_b to fm_z, and
 * upper-case A to J come from fm__a to fm__j.
 */
public final class a {
    /**
     * This is the layout's top view, cast to FrameLayout in bind; a layout with another root type
     * fails there with ClassCastException.
     */
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so callers need a cast for anything beyond View members; the same holds
     * for every field declared as View.
     */
    public final android.view.View A;
    public final android.view.View B;
    public final android.widget.ImageView C;
    public final android.widget.EditText E;
    public final android.view.View G;
    public final android.widget.TextView I;
    public final android.view.View J;
    public final com.google.android.material.appbar.AppBarLayout b;
    public final android.view.View c;
    public final android.widget.TextView d;
    public final android.view.View f;
    public final android.widget.TextView h;
    public final android.view.View i;
    public final android.widget.TextView j;
    public final android.view.View k;
    public final android.widget.TextView l;
    public final android.view.View m;
    /**
     * Not a view: this is the binding of the section under fm_n, whose own fields give its
     * ViewPager2 and TabLayout.
     */
    public final com.microsoft.clarity.Qf.aNBinding n;
    public final android.widget.ImageView p;
    public final android.view.View q;
    public final com.google.android.material.button.MaterialButton r;
    public final android.view.View s;
    public final android.view.View u;
    public final android.view.View v;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton w;
    public final android.view.View x;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton y;
    public final android.widget.ImageView z;

    /**
     * Private, so every instance comes from bind and no field is null; the arguments follow the
     * field order.
     */
    private a(FrameLayout rootView, android.view.View A_v, android.view.View B_v, android.widget.ImageView C_v, android.widget.EditText E_v, android.view.View G_v, android.widget.TextView I_v, android.view.View J_v, com.google.android.material.appbar.AppBarLayout b_v, android.view.View c_v, android.widget.TextView d_v, android.view.View f_v, android.widget.TextView h_v, android.view.View i_v, android.widget.TextView j_v, android.view.View k_v, android.widget.TextView l_v, android.view.View m_v, com.microsoft.clarity.Qf.aNBinding n_v, android.widget.ImageView p_v, android.view.View q_v, com.google.android.material.button.MaterialButton r_v, android.view.View s_v, android.view.View u_v, android.view.View v_v, com.google.android.material.floatingactionbutton.FloatingActionButton w_v, android.view.View x_v, com.google.android.material.floatingactionbutton.FloatingActionButton y_v, android.widget.ImageView z_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.E = E_v;
        this.G = G_v;
        this.I = I_v;
        this.J = J_v;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.f = f_v;
        this.h = h_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.s = s_v;
        this.u = u_v;
        this.v = v_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
    }

    /**
     * Returns the view inflate produced or bind received, not the parent passed to inflate.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
     * the view stays unattached.
     */
    public static a inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static a inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added below only when asked, so bind gets the layout's
        // own root rather than the parent, while the parent still supplies LayoutParams. With
        // attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_a, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Works on any view tree holding these IDs, such as one already inflated; findViewById
     * searches the whole subtree, so the IDs need not be direct children.
     */
    public static a bind(View rootView) {
        int id;
        // Any null lookup breaks out of this block, skipping the return, to the throw below; id
        // still holds the ID that failed.
        missingId: {
            // Lookups run in field order and stop at the first miss, so with fm__e and fm_z both
            // absent the message names fm__e only.
            id = in.miberel.gandalf.R.id.fm__a;
            android.view.View A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            // The assignment casts the found view; a view of another type under this ID throws
            // ClassCastException here rather than reaching the null check.
            android.widget.ImageView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.EditText E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.view.View G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            android.widget.TextView I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__j;
            android.view.View J_v = rootView.findViewById(id);
            if (J_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b;
            com.google.android.material.appbar.AppBarLayout b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.widget.TextView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            // Checked as a plain View first, then handed to aNBinding.bind, which searches for
            // fm_n_w and fm_n_y inside it; a miss there throws with the inner ID.
            View n_ = rootView.findViewById(id);
            if (n_ == null) break missingId;
            com.microsoft.clarity.Qf.aNBinding n_v = com.microsoft.clarity.Qf.aNBinding.bind(n_);
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.ImageView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            com.google.android.material.button.MaterialButton r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            android.view.View s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.view.View u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.view.View v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            com.google.android.material.floatingactionbutton.FloatingActionButton w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            com.google.android.material.floatingactionbutton.FloatingActionButton y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.ImageView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Reached only when all 28 lookups succeeded.
            return new a((FrameLayout) rootView, A_v, B_v, C_v, E_v, G_v, I_v, J_v, b_v, c_v, d_v, f_v, h_v, i_v, j_v, k_v, l_v, m_v, n_v, p_v, q_v, r_v, s_v, u_v, v_v, w_v, x_v, y_v, z_v);
        }
        // Turns the failed ID into its full resource name, e.g. a message ending in id/fm_q when
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and inflate declare nothing; a layout missing any of these
        // IDs fails on every bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Forwards to inflate with the same results and exceptions.
     */
    public static a c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Same as the three-argument inflate.
     */
    public static a c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
