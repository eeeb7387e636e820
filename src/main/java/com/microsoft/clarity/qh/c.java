// View binding for layout/qh_c (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.qh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class c {
    private final LinearLayout rootView;

    private c(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static c inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static c inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qh_c, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static c bind(View rootView) {
        return new c((LinearLayout) rootView);
    }
}
