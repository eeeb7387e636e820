// View binding for layout/fm_i2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fm_i2 that holds the LinearLayout root and six required children: an EditText at
 * fm_c, a RecyclerView at fm_g_3, a TextView at fm_j, and three views of any class.
 */
public final class i2 {
    private final LinearLayout rootView;
    public final android.widget.EditText c;
    public final android.view.View d;
    public final android.view.View f;
    public final androidx.recyclerview.widget.RecyclerView g_3;
    public final android.view.View h_3;
    public final android.widget.TextView j;

    /**
     * Only bind calls this constructor, and only once each child is non-null; the argument order
     * must follow the field order.
     */
    private i2(LinearLayout rootView, android.widget.EditText c_v, android.view.View d_v, android.view.View f_v, androidx.recyclerview.widget.RecyclerView g_3_v, android.view.View h_3_v, android.widget.TextView j_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.j = j_v;
    }

    /**
     * Returns the LinearLayout that bind received as the layout's top view.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static i2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching; addView runs only when attachToParent is true, and
     * parent must then be non-null.
     */
    public static i2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_i2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up fm_c, fm_d, fm_f, fm_g_3, fm_h_3 and fm_j in order, updating id before each one so
     * that a break reports the first absent ID.
     */
    public static i2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            // c must be an EditText or a subclass; a plain TextView at fm_c fails the cast,
            // because EditText extends TextView and not the other way round.
            android.widget.EditText c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            // g_3 must be a RecyclerView; this binding sets no adapter or layout manager on it.
            androidx.recyclerview.widget.RecyclerView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.view.View h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            // Reached only when all six views were found; the root cast throws ClassCastException
            // if the top view is not a LinearLayout.
            return new i2((LinearLayout) rootView, c_v, d_v, f_v, g_3_v, h_3_v, j_v);
        }
        // getResourceName throws Resources.NotFoundException for an unknown int; otherwise the
        // full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gives the same result as inflate(inflater); the three-argument c likewise matches the
     * three-argument inflate.
     */
    public static i2 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static i2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
