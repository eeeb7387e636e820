// View binding for layout/fm_k (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for layout fm_k that binds no child views and keeps only the root.
 */
public final class K {
    private final LinearLayout rootView;

    private K(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static K inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static K inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_k, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static K bind(View rootView) {
        // There are no lookups, so this never throws the missing-view error. A root that is not a
        // LinearLayout throws ClassCastException, and a null argument gives a K whose getRoot
        // returns null.
        return new K((LinearLayout) rootView);
    }
}
