// View binding for layout/fm_m1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_m1 layout by inflating it and looking up six required children of a LinearLayout
 * root: a MaterialButton, a RecyclerView, two TextViews and two plain Views, each stored in a
 * public final field. inflate and the c aliases lead to bind, which checks each lookup in turn and
 * throws a NullPointerException carrying the resource name of the first missing ID.
 */
public final class M1 {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.view.View c;
    public final androidx.recyclerview.widget.RecyclerView e;
    public final android.view.View h_3;
    public final android.widget.TextView j;
    public final android.widget.TextView l;

    private M1(LinearLayout rootView, com.google.android.material.button.MaterialButton b_3_v, android.view.View c_v, androidx.recyclerview.widget.RecyclerView e_v, android.view.View h_3_v, android.widget.TextView j_v, android.widget.TextView l_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.e = e_v;
        this.h_3 = h_3_v;
        this.j = j_v;
        this.l = l_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static M1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static M1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout params here. The root is added to it on the
        // next line when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_m1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static M1 bind(View rootView) {
        int id;
        // findViewById searches rootView and its descendants, and each typed local is an unchecked
        // cast. A view of the wrong class under one of these IDs therefore throws
        // ClassCastException rather than taking the missing-ID path.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.view.View h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            return new M1((LinearLayout) rootView, b_3_v, c_v, e_v, h_3_v, j_v, l_v);
        }
        // getResourceName returns the full package:type/entry form, so the message identifies both
        // the package and the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static M1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static M1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
