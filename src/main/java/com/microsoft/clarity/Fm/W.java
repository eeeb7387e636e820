// View binding for layout/fm_w (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds two views, one of them a RecyclerView, from one inflated layout; the private constructor
 * leaves bind as the only way to build it.
 */
public final class W {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    /**
     * Taken from fm_c with a generic cast, so a non-RecyclerView under that ID throws
     * ClassCastException inside bind.
     */
    public final androidx.recyclerview.widget.RecyclerView c;

    private W(LinearLayout rootView, android.view.View b_3_v, androidx.recyclerview.widget.RecyclerView c_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static W inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, and is then added by hand only when asked; that
     * requires a non-null parent.
     */
    public static W inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static W bind(View rootView) {
        int id;
        // id is set before each lookup, so if fm_c is missing the exception below names fm_c, not
        // fm_b_3.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            androidx.recyclerview.widget.RecyclerView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new W((LinearLayout) rootView, b_3_v, c_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static W c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static W c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Alias for the three-argument inflate.
        return inflate(inflater, parent, attachToParent);
    }
}
