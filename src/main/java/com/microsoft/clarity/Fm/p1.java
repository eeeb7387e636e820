// View binding for layout/fm_p1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class p1 {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView b_3;
    public final android.view.View d;
    public final androidx.recyclerview.widget.RecyclerView f;
    public final android.view.View h_3;
    public final android.view.View j;
    public final androidx.recyclerview.widget.RecyclerView m;
    public final android.view.View q;
    public final android.view.View r;

    private p1(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView b_3_v, android.view.View d_v, androidx.recyclerview.widget.RecyclerView f_v, android.view.View h_3_v, android.view.View j_v, androidx.recyclerview.widget.RecyclerView m_v, android.view.View q_v, android.view.View r_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d = d_v;
        this.f = f_v;
        this.h_3 = h_3_v;
        this.j = j_v;
        this.m = m_v;
        this.q = q_v;
        this.r = r_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static p1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static p1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static p1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            androidx.recyclerview.widget.RecyclerView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            androidx.recyclerview.widget.RecyclerView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.view.View h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            androidx.recyclerview.widget.RecyclerView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.view.View r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            return new p1((LinearLayout) rootView, b_3_v, d_v, f_v, h_3_v, j_v, m_v, q_v, r_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static p1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static p1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
