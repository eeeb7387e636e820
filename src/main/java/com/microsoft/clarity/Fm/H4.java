// View binding for layout/fm_h4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fm_h4: a MaterialButton in b_3 and eight TextViews, all required.
 */
public final class H4 {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.widget.TextView c;
    public final android.widget.TextView d;
    public final android.widget.TextView e;
    public final android.widget.TextView f;
    public final android.widget.TextView g_3;
    public final android.widget.TextView h_3;
    public final android.widget.TextView i;
    public final android.widget.TextView j;

    private H4(LinearLayout rootView, com.google.android.material.button.MaterialButton b_3_v, android.widget.TextView c_v, android.widget.TextView d_v, android.widget.TextView e_v, android.widget.TextView f_v, android.widget.TextView g_3_v, android.widget.TextView h_3_v, android.widget.TextView i_v, android.widget.TextView j_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static H4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand, because LayoutInflater.inflate with attach
     * set to true returns the parent rather than the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static H4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_h4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Nine lookups run in field order. If all but fm_h_3 are present, the break happens with id
     * equal to fm_h_3, the message names it, and fm_i and fm_j are never looked up.
     */
    public static H4 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            // The cast happens at this assignment, so a view with id fm_b_3 that is not a
            // MaterialButton throws ClassCastException before the null check.
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.TextView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            // Arguments must stay in field order. Eight of them share the type TextView, so a swap
            // compiles but puts views into the wrong fields.
            return new H4((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, f_v, g_3_v, h_3_v, i_v, j_v);
        }
        // getResourceName gives the package:type/entry form of the missing id, and throws
        // Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The c overloads forward to inflate with identical arguments, results and exceptions.
     */
    public static H4 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static H4 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
