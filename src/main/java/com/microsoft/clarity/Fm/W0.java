// View binding for layout/fm_w0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds six entries of one layout, one of which is a nested binding built from an included
 * sub-layout rather than a plain view. Building succeeds only when every lookup, including those
 * inside the nested binding, succeeds.
 */
public final class W0 {
    private final LinearLayout rootView;
    public final android.view.View c;
    public final android.widget.ImageView d;
    public final android.widget.ProgressBar f;
    /**
     * Holds the nested binding, not a view; its own views are reached through its fields.
     */
    public final com.microsoft.clarity.Fm.W0G3Binding g_3;
    public final android.widget.TextView h_3;
    public final android.widget.TextView i;

    private W0(LinearLayout rootView, android.view.View c_v, android.widget.ImageView d_v, android.widget.ProgressBar f_v, com.microsoft.clarity.Fm.W0G3Binding g_3_v, android.widget.TextView h_3_v, android.widget.TextView i_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.i = i_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static W0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind sees the layout root; a true attachToParent needs a
     * non-null parent.
     */
    public static W0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static W0 bind(View rootView) {
        int id;
        // As in the other bindings, id tracks the lookup in progress, so a break leaves the ID of
        // the first view not found.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.ImageView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.ProgressBar f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            // Kept as a plain View because it is only handed on to the nested bind; a miss here
            // breaks with id set to fm_g_3.
            View g_3_ = rootView.findViewById(id);
            if (g_3_ == null) break missingId;
            // The nested bind does its own lookups inside this view and throws its own
            // NullPointerException naming an inner ID. That exception is not caught here, so a
            // miss inside the sub-layout escapes this method directly.
            com.microsoft.clarity.Fm.W0G3Binding g_3_v = com.microsoft.clarity.Fm.W0G3Binding.bind(g_3_);
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.TextView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            // All six lookups and the nested bind have succeeded; the cast still needs the root to
            // be a LinearLayout.
            return new W0((LinearLayout) rootView, c_v, d_v, f_v, g_3_v, h_3_v, i_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias for inflate(inflater).
     */
    public static W0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static W0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
