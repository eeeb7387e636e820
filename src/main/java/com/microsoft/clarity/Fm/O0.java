// View binding for layout/fm_o0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class O0 {
    private final LinearLayout rootView;

    private O0(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static O0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static O0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_o0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static O0 bind(View rootView) {
        return new O0((LinearLayout) rootView);
    }

    public static O0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static O0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
