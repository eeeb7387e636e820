// View binding for layout/fm_w (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_w layout, which has no child views that the binding tracks, so it only wraps the
 * root.
 */
public final class w {
    private final LinearLayout rootView;

    private w(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static w inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fm_w detached and adds it to parent only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static w inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Makes no lookups, so it cannot report a missing view. A null rootView gives a binding whose
     * getRoot returns null, and a root that is not a LinearLayout throws ClassCastException.
     */
    public static w bind(View rootView) {
        return new w((LinearLayout) rootView);
    }
}
