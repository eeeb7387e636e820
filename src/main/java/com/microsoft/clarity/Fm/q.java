// View binding for layout/fm_q (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_q and keeps only its LinearLayout root: inflate builds the tree, bind wraps it, and the
 * c overloads forward to inflate.
 */
public final class q {
    private final LinearLayout rootView;

    private q(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static q inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static q inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_q, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up no child views, so it never throws for a missing id. It fails only with
     * ClassCastException when the root is not a LinearLayout.
     */
    public static q bind(View rootView) {
        return new q((LinearLayout) rootView);
    }

    /**
     * Alias of inflate(inflater).
     */
    public static q c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static q c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
