// View binding for layout/fm_y (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class y {
    private final LinearLayout rootView;

    private y(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static y inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static y inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_y, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static y bind(View rootView) {
        return new y((LinearLayout) rootView);
    }

    public static y c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static y c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
