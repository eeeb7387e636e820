// View binding for layout/fm_g (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fm_g, which exposes no child views; the object only wraps the root.
 */
public final class G {
    private final LinearLayout rootView;

    private G(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static G inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The root is added by hand so that bind
     * always receives the inflated root rather than the parent.
     */
    public static G inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_g, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No lookups run, so bind can fail only through the cast, which needs a LinearLayout root; any
     * other class throws ClassCastException.
     */
    public static G bind(View rootView) {
        return new G((LinearLayout) rootView);
    }
}
