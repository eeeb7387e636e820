// View binding for layout/qf_d_u_u_e (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class uEBinding {
    private final LinearLayout rootView;
    public final android.view.View d;

    private uEBinding(LinearLayout rootView, android.view.View d_v) {
        this.rootView = rootView;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static uEBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static uEBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_u_u_e, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static uEBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new uEBinding((LinearLayout) rootView, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
