// View binding for layout/fm_l (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_l with only its root, like k6 but without the short aliases.
 */
public final class l {
    private final LinearLayout rootView;

    private l(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static l inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static l inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, so parent must be non-null
        // in that case.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_l, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No child lookups; the only possible failure is a ClassCastException when the root is not a
     * LinearLayout.
     */
    public static l bind(View rootView) {
        return new l((LinearLayout) rootView);
    }
}
