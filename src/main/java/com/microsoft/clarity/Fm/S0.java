// View binding for layout/fm_s0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class S0 {
    private final LinearLayout rootView;

    private S0(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static S0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static S0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static S0 bind(View rootView) {
        return new S0((LinearLayout) rootView);
    }

    public static S0 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static S0 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
