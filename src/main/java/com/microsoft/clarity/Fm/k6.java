// View binding for layout/fm_k6 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_k6 but keeps only its root. With no child fields, bind has no id to check and cannot
 * fail on a missing view.
 */
public final class k6 {
    private final LinearLayout rootView;

    private k6(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static k6 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches by hand when attachToParent is true, which then needs a non-null parent.
     */
    public static k6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_k6, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Only casts; a root that is not a LinearLayout throws ClassCastException.
     */
    public static k6 bind(View rootView) {
        return new k6((LinearLayout) rootView);
    }

    /**
     * Short alias of inflate(LayoutInflater) with a null parent.
     */
    public static k6 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static k6 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
