// View binding for layout/fm_f0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_f0 layout: a LinearLayout root plus 41 required children of four kinds, namely
 * plain views, TextViews, ImageViews and ProgressBars. The inflate and c overloads inflate the
 * layout and pass its root to bind. bind looks up every id in a fixed order and stops at the first
 * one not found, throwing a NullPointerException that names that id. Only when every lookup has
 * succeeded does it call the private constructor, which just stores the references. Every public
 * field is therefore non-null for the object's whole life, and the fields are final, so the same
 * views stay bound.
 */
public final class f0 {
    private final LinearLayout rootView;
    /**
     * Upper-case fields are filled from ids with two underscores, for example A from fm__a and X
     * from fm__x; among them E, G, H, J, K, M, N, P, Q, S, T, U, W and X are TextViews.
     */
    public final android.view.View A;
    public final android.view.View B;
    public final android.view.View C;
    public final android.view.View D;
    public final android.widget.TextView E;
    public final android.widget.TextView G;
    public final android.widget.TextView H;
    public final android.view.View I;
    public final android.widget.TextView J;
    public final android.widget.TextView K;
    public final android.widget.TextView M;
    public final android.widget.TextView N;
    public final android.view.View O;
    public final android.widget.TextView P;
    public final android.widget.TextView Q;
    public final android.view.View R;
    public final android.widget.TextView S;
    public final android.widget.TextView T;
    public final android.widget.TextView U;
    public final android.widget.TextView W;
    public final android.widget.TextView X;
    /**
     * Lower-case fields come from single-underscore ids such as fm_b; b, t and u are ProgressBars
     * and i, m and q ImageViews. A letter used in both cases, like B and b, still maps to two
     * separate views because fm__b and fm_b are different ids.
     */
    public final android.widget.ProgressBar b;
    public final android.view.View c;
    public final android.view.View d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.widget.TextView g;
    public final android.widget.ImageView i;
    public final android.view.View j;
    public final android.view.View l;
    public final android.widget.ImageView m;
    public final android.view.View n;
    public final android.view.View p;
    public final android.widget.ImageView q;
    public final android.widget.ProgressBar t;
    public final android.widget.ProgressBar u;
    public final android.widget.TextView v;
    public final android.widget.TextView w;
    public final android.view.View x;
    public final android.view.View y;
    public final android.view.View z;

    /**
     * Called only from bind after every lookup succeeded; the argument order must match bind's
     * call exactly, because many parameters share the type View and a swapped pair would still
     * compile and bind the wrong views.
     */
    private f0(LinearLayout rootView, android.view.View A_v, android.view.View B_v, android.view.View C_v, android.view.View D_v, android.widget.TextView E_v, android.widget.TextView G_v, android.widget.TextView H_v, android.view.View I_v, android.widget.TextView J_v, android.widget.TextView K_v, android.widget.TextView M_v, android.widget.TextView N_v, android.view.View O_v, android.widget.TextView P_v, android.widget.TextView Q_v, android.view.View R_v, android.widget.TextView S_v, android.widget.TextView T_v, android.widget.TextView U_v, android.widget.TextView W_v, android.widget.TextView X_v, android.widget.ProgressBar b_v, android.view.View c_v, android.view.View d_v, android.view.View e_v, android.view.View f_v, android.widget.TextView g_v, android.widget.ImageView i_v, android.view.View j_v, android.view.View l_v, android.widget.ImageView m_v, android.view.View n_v, android.view.View p_v, android.widget.ImageView q_v, android.widget.ProgressBar t_v, android.widget.ProgressBar u_v, android.widget.TextView v_v, android.widget.TextView w_v, android.view.View x_v, android.view.View y_v, android.view.View z_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.G = G_v;
        this.H = H_v;
        this.I = I_v;
        this.J = J_v;
        this.K = K_v;
        this.M = M_v;
        this.N = N_v;
        this.O = O_v;
        this.P = P_v;
        this.Q = Q_v;
        this.R = R_v;
        this.S = S_v;
        this.T = T_v;
        this.U = U_v;
        this.W = W_v;
        this.X = X_v;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.i = i_v;
        this.j = j_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.p = p_v;
        this.q = q_v;
        this.t = t_v;
        this.u = u_v;
        this.v = v_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static f0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if any, only sets layout params during inflation; the root is added afterwards
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static f0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_f0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * findViewById searches rootView's subtree depth-first and returns the first match, so an id
     * used twice binds its first occurrence. Example: with fm__e absent, A through D are found,
     * E_v is null, control leaves the block with id equal to fm__e, and the exception reads
     * "Missing required view with ID: " followed by that id's resource name.
     */
    public static f0 bind(View rootView) {
        int id;
        missingId: {
            // Each step stores id before looking it up; that assignment is what lets the failure
            // path report the view that was not found.
            id = in.miberel.gandalf.R.id.fm__a;
            android.view.View A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.view.View C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.view.View D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            // Typed locals such as this TextView cast the found view, so a view carrying this id
            // but of an unrelated class throws ClassCastException, not the missing-id exception.
            android.widget.TextView E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.widget.TextView G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            android.widget.TextView H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            android.view.View I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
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
            android.view.View O_v = rootView.findViewById(id);
            if (O_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__p;
            android.widget.TextView P_v = rootView.findViewById(id);
            if (P_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__q;
            android.widget.TextView Q_v = rootView.findViewById(id);
            if (Q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__r;
            android.view.View R_v = rootView.findViewById(id);
            if (R_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__s;
            android.widget.TextView S_v = rootView.findViewById(id);
            if (S_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__t;
            android.widget.TextView T_v = rootView.findViewById(id);
            if (T_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__u;
            android.widget.TextView U_v = rootView.findViewById(id);
            if (U_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__w;
            android.widget.TextView W_v = rootView.findViewById(id);
            if (W_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__x;
            android.widget.TextView X_v = rootView.findViewById(id);
            if (X_v == null) break missingId;
            // From here on the single-underscore ids are read; fm_b must resolve to a ProgressBar,
            // as must fm_t and fm_u further down.
            id = in.miberel.gandalf.R.id.fm_b;
            android.widget.ProgressBar b_v = rootView.findViewById(id);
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
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.TextView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            // fm_i, fm_m and fm_q must be ImageViews; the remaining single-underscore ids accept
            // any view or a TextView as typed.
            android.widget.ImageView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.ImageView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.ImageView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.widget.ProgressBar t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.widget.ProgressBar u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.widget.TextView v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.TextView w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Reached only when all lookups returned views; the LinearLayout cast fails with
            // ClassCastException if rootView has another class.
            return new f0((LinearLayout) rootView, A_v, B_v, C_v, D_v, E_v, G_v, H_v, I_v, J_v, K_v, M_v, N_v, O_v, P_v, Q_v, R_v, S_v, T_v, U_v, W_v, X_v, b_v, c_v, d_v, e_v, f_v, g_v, i_v, j_v, l_v, m_v, n_v, p_v, q_v, t_v, u_v, v_v, w_v, x_v, y_v, z_v);
        }
        // Runs only after a break, when id holds the first id not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The c overloads just delegate to inflate and behave identically.
     */
    public static f0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static f0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
