// View binding for layout/fm_v0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds direct references to six views of one inflated layout and to its root. The constructor is
 * private, so instances come only from bind, and every field is non-null once an instance exists.
 */
public final class V0 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c;
    public final android.widget.ImageView d;
    public final android.widget.TextView e;
    public final android.widget.TextView f;
    public final android.view.View kotlin;

    private V0(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, android.widget.ImageView d_v, android.widget.TextView e_v, android.widget.TextView f_v, android.view.View kotlin_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.kotlin = kotlin_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout parameters from XML are not resolved against any
     * container until the caller adds the root somewhere.
     */
    public static V0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
     * needs; attaching is then done by hand. When attachToParent is true, parent must be non-null,
     * or addView throws NullPointerException.
     */
    public static V0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_v0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static V0 bind(View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so a break leaves id naming the first
        // view not found. For example, if fm_d is absent, fm_b_3 and fm_c resolve and the block
        // exits with id set to fm_d.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            // findViewById is generic, so a view with this ID that is not an ImageView throws
            // ClassCastException at this assignment instead of giving null.
            android.widget.ImageView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_kotlin;
            android.view.View kotlin_v = rootView.findViewById(id);
            if (kotlin_v == null) break missingId;
            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new V0((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, f_v, kotlin_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a lookup above returned null; the message ends with the full resource
        // name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias that only delegates, so its behaviour always matches inflate(inflater).
     */
    public static V0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static V0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
