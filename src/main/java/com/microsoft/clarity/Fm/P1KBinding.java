// View binding for layout/fm_p1_p1_k (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class P1KBinding {
    private final LinearLayout rootView;
    public final android.view.View b;

    private P1KBinding(LinearLayout rootView, android.view.View b_v) {
        this.rootView = rootView;
        this.b = b_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static P1KBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P1KBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p1_p1_k, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static P1KBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            return new P1KBinding((LinearLayout) rootView, b_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
