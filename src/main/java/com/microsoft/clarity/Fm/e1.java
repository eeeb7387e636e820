// View binding for layout/fm_e1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to eleven views of a LinearLayout-rooted layout, among them a
 * MaterialButton, an ImageView and several TextViews. inflate builds the tree from fm_e1 and hands
 * it to bind. bind checks each id in field order and either returns a populated instance or throws
 * naming the first id it could not find. The c overloads forward to inflate, and every field is
 * final and set once in the private constructor.
 */
public final class e1 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final com.google.android.material.button.MaterialButton c;
    public final android.view.View d;
    public final android.widget.ImageView e;
    public final android.view.View g_3;
    public final android.view.View j;
    public final android.widget.TextView m;
    public final android.view.View n;
    public final android.widget.TextView o;
    public final android.view.View p;
    public final android.widget.TextView q;

    /**
     * Private, so instances come only from bind after every view has been checked non-null.
     */
    private e1(LinearLayout rootView, android.view.View b_3_v, com.google.android.material.button.MaterialButton c_v, android.view.View d_v, android.widget.ImageView e_v, android.view.View g_3_v, android.view.View j_v, android.widget.TextView m_v, android.view.View n_v, android.widget.TextView o_v, android.view.View p_v, android.widget.TextView q_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.g_3 = g_3_v;
        this.j = j_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static e1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static e1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation lets parent supply layout parameters. Attaching is done by the next
        // line and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_e1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static e1 bind(View rootView) {
        // Updated before each lookup, so a break leaves it at the missing view's id. For example,
        // if fm_j is absent, fm_b_3 through fm_g_3 were found and the message names fm_j.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            com.google.android.material.button.MaterialButton c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.ImageView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.TextView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.view.View p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.TextView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            // Reached only when all eleven lookups succeed; the root cast throws
            // ClassCastException for any other root type.
            return new e1((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, g_3_v, j_v, m_v, n_v, o_v, p_v, q_v);
        }
        // The message is the literal prefix joined with the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static e1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static e1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
