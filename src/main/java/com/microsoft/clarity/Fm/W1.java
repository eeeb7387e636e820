// View binding for layout/fm_w1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class W1 {
    private final LinearLayout rootView;
    public final android.view.View f;
    public final android.view.View i;
    public final android.widget.TextView j;

    private W1(LinearLayout rootView, android.view.View f_v, android.view.View i_v, android.widget.TextView j_v) {
        this.rootView = rootView;
        this.f = f_v;
        this.i = i_v;
        this.j = j_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static W1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static W1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static W1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            return new W1((LinearLayout) rootView, f_v, i_v, j_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static W1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static W1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
