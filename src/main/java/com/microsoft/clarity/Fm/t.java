// View binding for layout/fm_t (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class t {
    private final LinearLayout rootView;

    private t(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static t inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static t inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_t, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static t bind(View rootView) {
        return new t((LinearLayout) rootView);
    }
}
