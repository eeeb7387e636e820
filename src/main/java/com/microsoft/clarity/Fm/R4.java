// View binding for layout/fm_r4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class R4 {
    /**
     * Taken from the view passed to bind by a cast to LinearLayout, so a differently rooted layout
     * throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.view.View c;
    public final android.widget.TextView e;
    public final android.view.View f;
    public final android.view.View g;

    private R4(LinearLayout rootView, android.view.View b_v, android.view.View c_v, android.widget.TextView e_v, android.view.View f_v, android.view.View g_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static R4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root manually only when attachToParent is true, so bind
     * always gets the layout root. Passing true with a null parent throws at addView.
     */
    public static R4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_r4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static R4 bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. If both fm_b and fm_c are
        // missing, only fm_b appears in the message.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.view.View g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            // Only reached after all five ids resolved to views.
            return new R4((LinearLayout) rootView, b_v, c_v, e_v, f_v, g_v);
        }
        // Resolves the last id tried to its resource name for the message. An id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same result as inflate(inflater).
     */
    public static R4 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Same result as the three-argument inflate.
     */
    public static R4 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
