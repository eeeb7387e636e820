// View binding for layout/fm_s_s_b_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class sB_3Binding {
    private final LinearLayout rootView;
    public final android.view.View B;
    public final android.view.View C;
    public final android.widget.TextView G;
    public final android.widget.TextView H;
    public final android.widget.TextView Q;
    public final android.widget.TextView U;
    public final android.widget.TextView g_3;
    public final android.view.View i;
    public final android.view.View n;
    public final android.widget.TextView v;
    public final android.widget.TextView w;

    private sB_3Binding(LinearLayout rootView, android.view.View B_v, android.view.View C_v, android.widget.TextView G_v, android.widget.TextView H_v, android.widget.TextView Q_v, android.widget.TextView U_v, android.widget.TextView g_3_v, android.view.View i_v, android.view.View n_v, android.widget.TextView v_v, android.widget.TextView w_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.G = G_v;
        this.H = H_v;
        this.Q = Q_v;
        this.U = U_v;
        this.g_3 = g_3_v;
        this.i = i_v;
        this.n = n_v;
        this.v = v_v;
        this.w = w_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static sB_3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static sB_3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s_s_b_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static sB_3Binding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.c;
            android.view.View C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.g;
            android.widget.TextView G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.h;
            android.widget.TextView H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.q;
            android.widget.TextView Q_v = rootView.findViewById(id);
            if (Q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.u;
            android.widget.TextView U_v = rootView.findViewById(id);
            if (U_v == null) break missingId;
            id = in.miberel.gandalf.R.id.g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.v;
            android.widget.TextView v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.w;
            android.widget.TextView w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            return new sB_3Binding((LinearLayout) rootView, B_v, C_v, G_v, H_v, Q_v, U_v, g_3_v, i_v, n_v, v_v, w_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
