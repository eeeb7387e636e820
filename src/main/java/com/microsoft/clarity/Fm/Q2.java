// View binding for layout/fm_q2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class Q2 {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView B;
    public final android.widget.TextView C;
    public final android.widget.TextView D;
    public final android.widget.ProgressBar E;
    public final android.widget.TextView F;
    public final android.widget.TextView H;
    public final android.view.View I;
    public final android.widget.TextView J;
    public final android.widget.TextView K;
    public final android.view.View L;
    public final android.widget.TextView M;
    public final android.widget.TextView N;
    public final android.widget.TextView P;
    public final android.view.View Q;
    public final android.view.View R;
    public final android.widget.TextView S;
    public final android.view.View T;
    public final android.widget.TextView U;
    public final android.widget.TextView Y;
    public final android.view.View a0;
    public final android.view.View b0;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.view.View c;
    public final android.widget.TextView c0;
    public final android.widget.TextView d;
    public final android.widget.TextView d0;
    public final android.view.View e;
    public final android.widget.TextView e0;
    public final android.view.View f;
    public final android.widget.TextView f0;
    public final android.widget.TextView g0;
    public final android.view.View g_3;
    public final android.widget.TextView h0;
    public final android.widget.TextView h_3;
    public final android.view.View k0;
    public final android.widget.ImageView m;
    public final android.view.View m0;
    public final android.view.View n;
    public final android.view.View o;
    public final android.view.View p;
    public final android.view.View q;
    public final android.view.View r;
    public final android.view.View t;
    public final android.view.View u;
    public final android.view.View v;
    public final android.view.View y;

    private Q2(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView B_v, android.widget.TextView C_v, android.widget.TextView D_v, android.widget.ProgressBar E_v, android.widget.TextView F_v, android.widget.TextView H_v, android.view.View I_v, android.widget.TextView J_v, android.widget.TextView K_v, android.view.View L_v, android.widget.TextView M_v, android.widget.TextView N_v, android.widget.TextView P_v, android.view.View Q_v, android.view.View R_v, android.widget.TextView S_v, android.view.View T_v, android.widget.TextView U_v, android.widget.TextView Y_v, android.view.View a0_v, android.view.View b0_v, com.google.android.material.button.MaterialButton b_3_v, android.view.View c_v, android.widget.TextView c0_v, android.widget.TextView d_v, android.widget.TextView d0_v, android.view.View e_v, android.widget.TextView e0_v, android.view.View f_v, android.widget.TextView f0_v, android.widget.TextView g0_v, android.view.View g_3_v, android.widget.TextView h0_v, android.widget.TextView h_3_v, android.view.View k0_v, android.widget.ImageView m_v, android.view.View m0_v, android.view.View n_v, android.view.View o_v, android.view.View p_v, android.view.View q_v, android.view.View r_v, android.view.View t_v, android.view.View u_v, android.view.View v_v, android.view.View y_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.F = F_v;
        this.H = H_v;
        this.I = I_v;
        this.J = J_v;
        this.K = K_v;
        this.L = L_v;
        this.M = M_v;
        this.N = N_v;
        this.P = P_v;
        this.Q = Q_v;
        this.R = R_v;
        this.S = S_v;
        this.T = T_v;
        this.U = U_v;
        this.Y = Y_v;
        this.a0 = a0_v;
        this.b0 = b0_v;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.c0 = c0_v;
        this.d = d_v;
        this.d0 = d0_v;
        this.e = e_v;
        this.e0 = e0_v;
        this.f = f_v;
        this.f0 = f0_v;
        this.g0 = g0_v;
        this.g_3 = g_3_v;
        this.h0 = h0_v;
        this.h_3 = h_3_v;
        this.k0 = k0_v;
        this.m = m_v;
        this.m0 = m0_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.t = t_v;
        this.u = u_v;
        this.v = v_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Q2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Q2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_q2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Q2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            androidx.recyclerview.widget.RecyclerView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.widget.TextView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.TextView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.ProgressBar E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            android.widget.TextView F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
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
            id = in.miberel.gandalf.R.id.fm__l;
            android.view.View L_v = rootView.findViewById(id);
            if (L_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__m;
            android.widget.TextView M_v = rootView.findViewById(id);
            if (M_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__n;
            android.widget.TextView N_v = rootView.findViewById(id);
            if (N_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__p;
            android.widget.TextView P_v = rootView.findViewById(id);
            if (P_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__q;
            android.view.View Q_v = rootView.findViewById(id);
            if (Q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__r;
            android.view.View R_v = rootView.findViewById(id);
            if (R_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__s;
            android.widget.TextView S_v = rootView.findViewById(id);
            if (S_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__t;
            android.view.View T_v = rootView.findViewById(id);
            if (T_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__u;
            android.widget.TextView U_v = rootView.findViewById(id);
            if (U_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__y;
            android.widget.TextView Y_v = rootView.findViewById(id);
            if (Y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_a0;
            android.view.View a0_v = rootView.findViewById(id);
            if (a0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b0;
            android.view.View b0_v = rootView.findViewById(id);
            if (b0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b_3;
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c0;
            android.widget.TextView c0_v = rootView.findViewById(id);
            if (c0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d0;
            android.widget.TextView d0_v = rootView.findViewById(id);
            if (d0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e0;
            android.widget.TextView e0_v = rootView.findViewById(id);
            if (e0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f0;
            android.widget.TextView f0_v = rootView.findViewById(id);
            if (f0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g0;
            android.widget.TextView g0_v = rootView.findViewById(id);
            if (g0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h0;
            android.widget.TextView h0_v = rootView.findViewById(id);
            if (h0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.TextView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k0;
            android.view.View k0_v = rootView.findViewById(id);
            if (k0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.ImageView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m0;
            android.view.View m0_v = rootView.findViewById(id);
            if (m0_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.view.View o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.view.View r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.view.View t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.view.View u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.view.View v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            return new Q2((LinearLayout) rootView, B_v, C_v, D_v, E_v, F_v, H_v, I_v, J_v, K_v, L_v, M_v, N_v, P_v, Q_v, R_v, S_v, T_v, U_v, Y_v, a0_v, b0_v, b_3_v, c_v, c0_v, d_v, d0_v, e_v, e0_v, f_v, f0_v, g0_v, g_3_v, h0_v, h_3_v, k0_v, m_v, m0_v, n_v, o_v, p_v, q_v, r_v, t_v, u_v, v_v, y_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Q2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static Q2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
