// View binding for layout/fm_w1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class W1 {
    private final LinearLayout rootView;

    private W1(LinearLayout rootView) {
        this.rootView = rootView;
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
        return new W1((LinearLayout) rootView);
    }

    public static W1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static W1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
