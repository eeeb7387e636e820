// View binding for layout/fm_g1_lower (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fm_g1_lower that holds its LinearLayout root and 42 required child views; every
 * field is final and set once by the private constructor, which only bind calls after
 * null-checking each view, so no field of a constructed instance is null.
 */
public final class g1 {
    private final LinearLayout rootView;
    /**
     * The twenty TextView fields A through Y bind letter for letter to the double-underscore IDs,
     * for example A to fm__a and Y to fm__y; letters with no field, such as H or I, are never
     * looked up.
     */
    public final android.widget.TextView A;
    public final android.widget.TextView B;
    public final android.widget.TextView C;
    public final android.widget.TextView D;
    public final android.widget.TextView E;
    public final android.widget.TextView F;
    public final android.widget.TextView G;
    public final android.widget.TextView J;
    public final android.widget.TextView K;
    public final android.widget.TextView M;
    public final android.widget.TextView N;
    public final android.widget.TextView O;
    public final android.widget.TextView Q;
    public final android.widget.TextView R;
    public final android.widget.TextView S;
    public final android.widget.TextView T;
    public final android.widget.TextView V;
    public final android.widget.TextView W;
    public final android.widget.TextView X;
    public final android.widget.TextView Y;
    /**
     * Fields from a0 onward bind to single-underscore IDs spelled like the field, for example a0
     * to fm_a0 and b_3 to fm_b_3; a field typed plain View accepts any view class at its ID.
     */
    public final android.view.View a0;
    public final android.view.View b0;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.view.View c;
    public final android.view.View d;
    public final android.view.View e;
    /**
     * The view at fm_e0 must be an ElevatedViewPager or a subclass; any other class makes bind
     * throw ClassCastException rather than the missing-ID exception.
     */
    public final in.miberel.gandalf.features.supply.referral.widgets.ElevatedViewPager e0;
    public final com.google.android.material.card.MaterialCardView h_3;
    public final android.view.View i;
    public final android.view.View k;
    public final androidx.constraintlayout.widget.ConstraintLayout l;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout m;
    public final android.view.View n;
    public final android.widget.ImageView o;
    public final android.view.View s;
    public final android.widget.LinearLayout u;
    public final android.view.View v;
    public final com.google.android.material.tabs.TabLayout x;
    public final androidx.appcompat.widget.Toolbar z;
    /**
     * f, g_3 and j are looked up last, after z, so a missing fm_f is reported only when every
     * earlier ID in bind was found.
     */
    public final android.view.View f;
    public final android.view.View g_3;
    public final android.view.View j;

    /**
     * The argument order must match the order bind passes them in; many adjacent parameters share
     * a type, for example c_v, d_v and e_v are all View, so swapping two of them would compile and
     * bind the wrong views silently.
     */
    private g1(LinearLayout rootView, android.widget.TextView A_v, android.widget.TextView B_v, android.widget.TextView C_v, android.widget.TextView D_v, android.widget.TextView E_v, android.widget.TextView F_v, android.widget.TextView G_v, android.widget.TextView J_v, android.widget.TextView K_v, android.widget.TextView M_v, android.widget.TextView N_v, android.widget.TextView O_v, android.widget.TextView Q_v, android.widget.TextView R_v, android.widget.TextView S_v, android.widget.TextView T_v, android.widget.TextView V_v, android.widget.TextView W_v, android.widget.TextView X_v, android.widget.TextView Y_v, android.view.View a0_v, android.view.View b0_v, com.google.android.material.button.MaterialButton b_3_v, android.view.View c_v, android.view.View d_v, android.view.View e_v, in.miberel.gandalf.features.supply.referral.widgets.ElevatedViewPager e0_v, com.google.android.material.card.MaterialCardView h_3_v, android.view.View i_v, android.view.View k_v, androidx.constraintlayout.widget.ConstraintLayout l_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout m_v, android.view.View n_v, android.widget.ImageView o_v, android.view.View s_v, android.widget.LinearLayout u_v, android.view.View v_v, com.google.android.material.tabs.TabLayout x_v, androidx.appcompat.widget.Toolbar z_v, android.view.View f_v, android.view.View g_3_v, android.view.View j_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.F = F_v;
        this.G = G_v;
        this.J = J_v;
        this.K = K_v;
        this.M = M_v;
        this.N = N_v;
        this.O = O_v;
        this.Q = Q_v;
        this.R = R_v;
        this.S = S_v;
        this.T = T_v;
        this.V = V_v;
        this.W = W_v;
        this.X = X_v;
        this.Y = Y_v;
        this.a0 = a0_v;
        this.b0 = b0_v;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.e0 = e0_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.s = s_v;
        this.u = u_v;
        this.v = v_v;
        this.x = x_v;
        this.z = z_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.j = j_v;
    }

    /**
     * Returns the inflated top view that bind cast to LinearLayout, not a child found by ID.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root are not turned into layout params
     * and the view is not attached anywhere.
     */
    public static g1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static g1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches the view itself; attaching happens only
        // through the addView below, and the returned view is therefore always the layout's own
        // root, which bind requires.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_g1_lower, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks each required ID in a fixed order inside the labeled block; the first null result
     * breaks out to the throw below and the remaining IDs are not checked, so only one missing ID
     * is reported per call.
     */
    public static g1 bind(View rootView) {
        // id is reassigned before every lookup so that, after a break, it holds the ID that was
        // missing rather than one that was found.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            // findViewById searches rootView and its descendants, and its generic result is cast
            // to the declared local type; a view of another class at this ID therefore throws
            // ClassCastException on this line instead of reaching the null check.
            android.widget.TextView A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.widget.TextView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.widget.TextView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.TextView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.TextView E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            android.widget.TextView F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.widget.TextView G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__j;
            android.widget.TextView J_v = rootView.findViewById(id);
            if (J_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__k;
            android.widget.TextView K_v = rootView.findViewById(id);
            if (K_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__m;
            android.widget.TextView M_v = rootView.findViewById(id);
            if (M_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__n;
            android.widget.TextView N_v = rootView.findViewById(id);
            if (N_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__o;
            android.widget.TextView O_v = rootView.findViewById(id);
            if (O_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__q;
            android.widget.TextView Q_v = rootView.findViewById(id);
            if (Q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__r;
            android.widget.TextView R_v = rootView.findViewById(id);
            if (R_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__s;
            android.widget.TextView S_v = rootView.findViewById(id);
            if (S_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__t;
            android.widget.TextView T_v = rootView.findViewById(id);
            if (T_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__v;
            android.widget.TextView V_v = rootView.findViewById(id);
            if (V_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__w;
            android.widget.TextView W_v = rootView.findViewById(id);
            if (W_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__x;
            android.widget.TextView X_v = rootView.findViewById(id);
            if (X_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__y;
            android.widget.TextView Y_v = rootView.findViewById(id);
            if (Y_v == null) break missingId;
            // From here on the IDs use the single-underscore fm_ prefix; fm_a0 and fm__a are
            // separate resource IDs, so each prefix set must exist in the layout on its own.
            id = in.miberel.gandalf.R.id.fm_a0;
            android.view.View a0_v = rootView.findViewById(id);
            if (a0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b0;
            android.view.View b0_v = rootView.findViewById(id);
            if (b0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b_3;
            // Both MaterialButton and MaterialCardView lookups need the Material Components class
            // or a subclass; a plain android.widget.Button at fm_b_3 fails the cast.
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e0;
            in.miberel.gandalf.features.supply.referral.widgets.ElevatedViewPager e0_v = rootView.findViewById(id);
            if (e0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            com.google.android.material.card.MaterialCardView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            // l must be the androidx ConstraintLayout; a view from a different ConstraintLayout
            // package would fail the cast even if it has the same simple name.
            androidx.constraintlayout.widget.ConstraintLayout l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            // For example, if fm_m holds a plain FrameLayout, this assignment throws
            // ClassCastException and the missing-ID path is never reached.
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.ImageView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            android.view.View s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.widget.LinearLayout u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.view.View v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            // x must be a Material TabLayout and z the androidx.appcompat Toolbar; an
            // android.widget.Toolbar at fm_z fails the cast.
            com.google.android.material.tabs.TabLayout x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            androidx.appcompat.widget.Toolbar z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            // These last three lookups store into an untyped View local and then copy it to a
            // View-typed name; the null check and the result are the same as in the direct form
            // used above.
            View f_ = rootView.findViewById(id);
            if (f_ == null) break missingId;
            android.view.View f_v = f_;
            id = in.miberel.gandalf.R.id.fm_g_3;
            View g_3_ = rootView.findViewById(id);
            if (g_3_ == null) break missingId;
            android.view.View g_3_v = g_3_;
            id = in.miberel.gandalf.R.id.fm_j;
            View j_ = rootView.findViewById(id);
            if (j_ == null) break missingId;
            android.view.View j_v = j_;
            // Reached only when all 42 lookups returned non-null; the root cast throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new g1((LinearLayout) rootView, A_v, B_v, C_v, D_v, E_v, F_v, G_v, J_v, K_v, M_v, N_v, O_v, Q_v, R_v, S_v, T_v, V_v, W_v, X_v, Y_v, a0_v, b0_v, b_3_v, c_v, d_v, e_v, e0_v, h_3_v, i_v, k_v, l_v, m_v, n_v, o_v, s_v, u_v, v_v, x_v, z_v, f_v, g_3_v, j_v);
        }
        // Runs only after a break; getResourceName turns the int into its full name, for example
        // one ending in id/fm__c when fm__a and fm__b were found but fm__c was not, and it throws
        // Resources.NotFoundException if the int is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind and every inflate or c method that calls it, so a caller never
        // receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gives the same result as inflate(inflater); callers may use either name.
     */
    public static g1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Gives the same result as the three-argument inflate, including the non-null parent
     * requirement when attachToParent is true.
     */
    public static g1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
