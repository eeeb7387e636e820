// View binding for layout/pf_c_m (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Qf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated root LinearLayout and two child views looked up once by id, so callers reach
 * them without repeated findViewById calls.
 */
public final class p {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.ImageView c;

    private p(LinearLayout rootView, android.view.View b_v, android.widget.ImageView c_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static p inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static p inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view itself when asked, so layout params
        // still come from parent while bind receives the inflated root; attachToParent true with a
        // null parent throws on addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.pf_c_m, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static p bind(View rootView) {
        int id;
        // The labelled block sends each failed lookup straight to the error with id still naming
        // the view not found, e.g. fm_c when fm_b exists but fm_c does not.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.ImageView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new p((LinearLayout) rootView, b_v, c_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static p a(View rootView) {
        return bind(rootView);
    }
}
