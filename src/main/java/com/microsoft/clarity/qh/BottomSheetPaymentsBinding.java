// View binding for layout/qh_c (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.qh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds no child views. bind only casts the root, so any view inside qh_c has to be found from
 * getRoot() by the caller.
 */
public final class BottomSheetPaymentsBinding {
    private final LinearLayout rootView;

    private BottomSheetPaymentsBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetPaymentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetPaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only supplies layout params; the next line
        // adds the root by hand. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qh_c, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BottomSheetPaymentsBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new BottomSheetPaymentsBinding((LinearLayout) rootView);
    }
}
