// View binding for layout/fm_f4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_f4 layout: a LinearLayout root, two plain Views, a SlideToActView and two
 * TextViews. inflate builds the tree and passes its root to bind, which fetches the five ids in
 * order. bind either constructs the binding or throws naming the first id that is absent, and the
 * c overloads forward to inflate.
 */
public final class F4 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View g_3;
    /**
     * This type comes from the com.ncorti.slidetoact library, so the view with id fm_h_3 must be
     * that class or a subclass.
     */
    public final com.ncorti.slidetoact.SlideToActView h_3;
    public final android.widget.TextView i;
    public final android.widget.TextView j;

    private F4(LinearLayout rootView, android.view.View b_3_v, android.view.View g_3_v, com.ncorti.slidetoact.SlideToActView h_3_v, android.widget.TextView i_v, android.widget.TextView j_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static F4 inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    public static F4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_f4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static F4 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            // Each null check comes right after its lookup, so later ids are not searched once one
            // is missing; if fm_h_3 is absent, fm_i and fm_j are never looked up.
            com.ncorti.slidetoact.SlideToActView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            return new F4((LinearLayout) rootView, b_3_v, g_3_v, h_3_v, i_v, j_v);
        }
        // Builds the message from the resource name of the missing id, for example one ending in
        // id/fm_h_3 in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static F4 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static F4 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
