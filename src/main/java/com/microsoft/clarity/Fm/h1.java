// View binding for layout/fm_h1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fm_h1 that holds the LinearLayout root and four required children, one of which must
 * be a Google Maps MapView.
 */
public final class h1 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c;
    /**
     * The Maps SDK draws a MapView only once the host forwards lifecycle calls such as onCreate
     * and onResume to it; this binding only locates the view and calls none of them.
     */
    public final com.google.android.gms.maps.MapView e;
    public final android.view.View g_3;

    /**
     * Private, so the only instances are those that bind builds after finding all four children.
     */
    private h1(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, com.google.android.gms.maps.MapView e_v, android.view.View g_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.e = e_v;
        this.g_3 = g_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static h1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached; with attachToParent true it is added to parent, which must
     * then be non-null.
     */
    public static h1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_h1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in the order b_3, c, e, g_3, and id holds the ID being checked, so a break
     * reports the first one missing.
     */
    public static h1 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            // The view at fm_e must be com.google.android.gms.maps.MapView or a subclass; another
            // class throws ClassCastException here.
            com.google.android.gms.maps.MapView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            // Reached only when all four lookups succeeded; the root cast requires a LinearLayout.
            return new h1((LinearLayout) rootView, b_3_v, c_v, e_v, g_3_v);
        }
        // Turns the missing ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gives the same result as inflate(inflater); the three-argument c below likewise matches the
     * three-argument inflate.
     */
    public static h1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static h1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
