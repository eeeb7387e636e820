// View binding for layout/fm_s4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class S4 {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.TextView d;
    public final android.widget.TextView e;

    private S4(LinearLayout rootView, android.view.View b_v, android.widget.TextView d_v, android.widget.TextView e_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.d = d_v;
        this.e = e_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static S4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static S4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static S4 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            return new S4((LinearLayout) rootView, b_v, d_v, e_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
