// View binding for layout/fm_y (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps a layout whose root is a LinearLayout and looks up no child views. inflate builds the view
 * tree and passes it to bind, which only casts the root.
 */
public final class Y {
    private final LinearLayout rootView;

    private Y(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Y inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Y inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the next line attaches it only when asked,
        // and then parent must not be null.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_y, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Y bind(View rootView) {
        return new Y((LinearLayout) rootView);
    }
}
