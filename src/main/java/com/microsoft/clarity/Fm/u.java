// View binding for layout/fm_u (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_u layout, which has no child views that the binding tracks.
 */
public final class u {
    private final LinearLayout rootView;

    private u(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static u inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches to parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static u inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_u, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Never throws the missing-view error because it makes no lookups. A null rootView yields a
     * binding whose getRoot returns null, and any other non-LinearLayout throws
     * ClassCastException.
     */
    public static u bind(View rootView) {
        return new u((LinearLayout) rootView);
    }
}
