// View binding for layout/fm_l4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds eleven required views of layout fm_l4 under a LinearLayout root: five TextViews and six
 * plain Views.
 */
public final class L4 {
    private final LinearLayout rootView;
    /**
     * b_3, c, e, m, q and y are typed only as View, so any class passes their lookups, and callers
     * must cast for widget methods.
     */
    public final android.view.View b_3;
    public final android.view.View c;
    public final android.view.View e;
    /**
     * j, k, l, t and v are the TextViews, found under fm_j, fm_k, fm_l, fm_t and fm_v.
     */
    public final android.widget.TextView j;
    public final android.widget.TextView k;
    public final android.widget.TextView l;
    public final android.view.View m;
    public final android.view.View q;
    public final android.widget.TextView t;
    public final android.widget.TextView v;
    public final android.view.View y;

    private L4(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, android.view.View e_v, android.widget.TextView j_v, android.widget.TextView k_v, android.widget.TextView l_v, android.view.View m_v, android.view.View q_v, android.widget.TextView t_v, android.widget.TextView v_v, android.view.View y_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.e = e_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.q = q_v;
        this.t = t_v;
        this.v = v_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static L4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static L4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params resolve against it. The root is
        // attached by addView rather than by the inflater, so the root itself reaches bind.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_l4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static L4 bind(View rootView) {
        int id;
        // Lookup order b_3, c, e, j, k, l, m, q, t, v, y decides which ID the error names when
        // several are absent.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            // This assignment casts to TextView, so a view of another class under fm_j throws
            // ClassCastException instead of the missing-view error.
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.widget.TextView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.widget.TextView t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.widget.TextView v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            // Every lookup returned non-null, so no field of the result is null. The root must be
            // a LinearLayout, or this cast throws.
            return new L4((LinearLayout) rootView, b_3_v, c_v, e_v, j_v, k_v, l_v, m_v, q_v, t_v, v_v, y_v);
        }
        // id is the ID whose lookup failed. Its resource name completes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both c overloads forward unchanged to inflate.
     */
    public static L4 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static L4 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
