// View binding for layout/fm_q1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class Q1 {
    private final LinearLayout rootView;
    public final android.view.View H;
    public final android.view.View w;
    public final android.view.View y;
    public final android.view.View z;

    private Q1(LinearLayout rootView, android.view.View H_v, android.view.View w_v, android.view.View y_v, android.view.View z_v) {
        this.rootView = rootView;
        this.H = H_v;
        this.w = w_v;
        this.y = y_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Q1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Q1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_q1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Q1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__h;
            android.view.View H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            return new Q1((LinearLayout) rootView, H_v, w_v, y_v, z_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Q1 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static Q1 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
