// View binding for layout/fm_c (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds three child views of a LinearLayout-rooted layout to final fields. inflate builds the tree
 * from fm_c, and bind looks up fm_b_3, fm_c and fm_d in that order. bind stops at the first one
 * missing and throws with its resource name. The static c overloads only forward to inflate.
 */
public final class c {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.widget.ImageView c;
    public final android.view.View d;

    private c(LinearLayout rootView, android.view.View b_3_v, android.widget.ImageView c_v, android.view.View d_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static c inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static c inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the add below is the only attach and needs a non-null parent when
        // requested.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_c, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static c bind(View rootView) {
        // Keeps the last id tried. For example, if fm_b_3 is found but fm_c is not, the break
        // leaves id at fm_c and the message names it.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.ImageView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            return new c((LinearLayout) rootView, b_3_v, c_v, d_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static c c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static c c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
