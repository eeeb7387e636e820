// View binding for layout/fm_o0_o0_b_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class O0B_3Binding {
    private final LinearLayout rootView;
    public final android.view.View setContent;

    private O0B_3Binding(LinearLayout rootView, android.view.View setContent_v) {
        this.rootView = rootView;
        this.setContent = setContent_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static O0B_3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static O0B_3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_o0_o0_b_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static O0B_3Binding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.set_content;
            android.view.View setContent_v = rootView.findViewById(id);
            if (setContent_v == null) break missingId;
            return new O0B_3Binding((LinearLayout) rootView, setContent_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
