// View binding for layout/fm_i (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class i {
    private final LinearLayout rootView;

    private i(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static i inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static i inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_i, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static i bind(View rootView) {
        return new i((LinearLayout) rootView);
    }

    public static i c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static i c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
