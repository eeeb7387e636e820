// View binding for layout/fm_g (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding that keeps only the LinearLayout root of fm_g and looks up no child views, so bind has
 * no missing-ID path and cannot throw NullPointerException for an absent child.
 */
public final class g {
    private final LinearLayout rootView;

    private g(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static g inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static g inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards lets the parent supply layout params during
        // inflation while keeping attachment optional; with attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_g, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static g bind(View rootView) {
        // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
        return new g((LinearLayout) rootView);
    }
}
