// View binding for layout/fm_p1_p1_g (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout fm_p1_p1_g and binds two required children of its LinearLayout root: a plain
 * View under R.id.b and an ImageView under R.id.d. Only inflate and bind are offered, and bind
 * throws a NullPointerException naming whichever ID is missing first.
 */
public final class P1GBinding {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.ImageView d;

    private P1GBinding(LinearLayout rootView, android.view.View b_v, android.widget.ImageView d_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static P1GBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P1GBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p1_p1_g, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static P1GBinding bind(View rootView) {
        int id;
        missingId: {
            // These IDs are the unprefixed b and d rather than fm_-prefixed ones, so the layout
            // must declare exactly those names.
            id = in.miberel.gandalf.R.id.b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.widget.ImageView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            // The cast requires the root to be a LinearLayout.
            return new P1GBinding((LinearLayout) rootView, b_v, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
