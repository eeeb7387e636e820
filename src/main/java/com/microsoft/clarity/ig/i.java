// View binding for layout/hg_d_i (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.ig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class i {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.view.View j;
    public final android.widget.TextView k;
    public final android.view.View l;
    public final android.view.View m;

    private i(LinearLayout rootView, android.view.View b_3_v, android.view.View d_v, android.view.View e_v, android.view.View f_v, android.view.View j_v, android.widget.TextView k_v, android.view.View l_v, android.view.View m_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static i inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static i inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_i, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static i bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.widget.TextView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            return new i((LinearLayout) rootView, b_3_v, d_v, e_v, f_v, j_v, k_v, l_v, m_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static i a(View rootView) {
        return bind(rootView);
    }
}
