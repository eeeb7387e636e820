// View binding for layout/qf_d_k (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class k {
    private final LinearLayout rootView;

    private k(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static k inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static k inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_k, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static k bind(View rootView) {
        return new k((LinearLayout) rootView);
    }

    public static k a(View rootView) {
        return bind(rootView);
    }
}
