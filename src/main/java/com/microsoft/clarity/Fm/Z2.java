// View binding for layout/fm_z2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to six child views of a LinearLayout-rooted layout. inflate builds the
 * tree from fm_z2 and hands the root to bind. bind looks up each view by id in field order and
 * returns a populated instance, or throws naming the first id it could not find. The c overloads
 * forward straight to inflate.
 */
public final class Z2 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.widget.ImageView c;
    public final android.view.View d;
    public final android.view.View e;
    public final android.widget.TextView g_3;
    public final android.widget.TextView h_3;

    private Z2(LinearLayout rootView, android.view.View b_3_v, android.widget.ImageView c_v, android.view.View d_v, android.view.View e_v, android.widget.TextView g_3_v, android.widget.TextView h_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Z2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Z2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps parent's layout parameters without attaching; the
        // explicit addView below does the attach. So attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_z2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Z2 bind(View rootView) {
        // Reused for each lookup, so after a break it still holds the id whose view was null.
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
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.TextView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            // Reached only when all six lookups returned a view; a root that is not a LinearLayout
            // fails the cast here.
            return new Z2((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, g_3_v, h_3_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Z2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static Z2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
