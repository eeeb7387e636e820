// View binding for layout/fm_c6 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_c6 layout, whose LinearLayout root holds two MaterialButtons, a RecyclerView, a
 * plain View, two TextViews and an included sub-layout bound as C6GBinding. bind checks each id in
 * turn, checking the included one last, and passes that view to C6GBinding.bind so the nested
 * binding is built from the same tree. Any missing id ends in a NullPointerException that names
 * it.
 */
public final class C6 {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton c;
    public final com.google.android.material.button.MaterialButton d;
    public final androidx.recyclerview.widget.RecyclerView e;
    public final android.view.View f;
    public final android.widget.TextView h;
    public final android.widget.TextView i;
    /**
     * Nested binding for the view with id fm_g; its own b and c fields come from that sub-tree,
     * not from this root.
     */
    public final com.microsoft.clarity.Fm.C6GBinding g;

    private C6(LinearLayout rootView, com.google.android.material.button.MaterialButton c_v, com.google.android.material.button.MaterialButton d_v, androidx.recyclerview.widget.RecyclerView e_v, android.view.View f_v, android.widget.TextView h_v, android.widget.TextView i_v, com.microsoft.clarity.Fm.C6GBinding g_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.h = h_v;
        this.i = i_v;
        this.g = g_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static C6 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static C6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_c6, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static C6 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            com.google.android.material.button.MaterialButton c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            com.google.android.material.button.MaterialButton d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            androidx.recyclerview.widget.RecyclerView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.widget.TextView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            // fm_g is fetched as a plain View because C6GBinding.bind checks its type: it casts
            // the view to LinearLayout and looks up ids b and c inside it. A failure there throws
            // from that call and reports b or c rather than fm_g.
            View g_ = rootView.findViewById(id);
            if (g_ == null) break missingId;
            com.microsoft.clarity.Fm.C6GBinding g_v = com.microsoft.clarity.Fm.C6GBinding.bind(g_);
            return new C6((LinearLayout) rootView, c_v, d_v, e_v, f_v, h_v, i_v, g_v);
        }
        // getResourceName turns the failing id into its full resource name for the message, and it
        // throws Resources.NotFoundException itself if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Aliases for the inflate overloads with the same behaviour, including the throw when a
     * required id is absent.
     */
    public static C6 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static C6 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
