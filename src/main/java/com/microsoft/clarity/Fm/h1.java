// View binding for layout/fm_h1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class h1 {
    private final LinearLayout rootView;

    private h1(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static h1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static h1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_h1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static h1 bind(View rootView) {
        return new h1((LinearLayout) rootView);
    }

    public static h1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static h1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
