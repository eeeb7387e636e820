// View binding for layout/fm_a2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class A2 {
    private final LinearLayout rootView;

    private A2(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static A2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static A2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_a2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static A2 bind(View rootView) {
        return new A2((LinearLayout) rootView);
    }

    public static A2 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static A2 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
