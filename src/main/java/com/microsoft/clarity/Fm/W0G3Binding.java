// View binding for layout/fm_w0_w0_g_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds five views of a sub-layout whose IDs all carry the fm_w0_g3_ prefix. Its bind is called by
 * W0.bind on the included view, and it can also be inflated on its own; unlike its sibling
 * bindings it has no short-named aliases.
 */
public final class W0G3Binding {
    private final LinearLayout rootView;
    public final android.widget.Button b_3;
    public final android.widget.ImageView c;
    public final androidx.recyclerview.widget.RecyclerView e;
    public final android.widget.TextView f;
    public final android.widget.TextView g_3;

    private W0G3Binding(LinearLayout rootView, android.widget.Button b_3_v, android.widget.ImageView c_v, androidx.recyclerview.widget.RecyclerView e_v, android.widget.TextView f_v, android.widget.TextView g_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static W0G3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the sub-layout without attaching and adds it by hand when asked; that requires a
     * non-null parent.
     */
    public static W0G3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w0_w0_g_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static W0G3Binding bind(View rootView) {
        int id;
        // Each ID is stored before its lookup, so a miss reports that ID. When called from
        // W0.bind, that exception passes through W0 unchanged.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_w0_g3_b_3;
            // A view under this ID that is not a Button throws ClassCastException here.
            android.widget.Button b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w0_g3_c;
            android.widget.ImageView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w0_g3_e;
            // Needs a RecyclerView under fm_w0_g3_e; another view type fails at this assignment.
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w0_g3_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w0_g3_g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            // The included view passed in must itself be a LinearLayout, or this cast throws
            // ClassCastException.
            return new W0G3Binding((LinearLayout) rootView, b_3_v, c_v, e_v, f_v, g_3_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only a null lookup gets here; the message holds the full resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
