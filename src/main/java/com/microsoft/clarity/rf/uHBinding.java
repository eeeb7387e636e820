// View binding for layout/qf_d_u_u_h (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class uHBinding {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c_3;
    public final android.widget.TextView d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.widget.ImageView g;
    public final android.view.View i;
    public final android.widget.TextView j;
    public final android.view.View k;
    public final android.view.View l;
    public final android.view.View m;
    public final android.view.View n;
    public final android.view.View o;
    public final androidx.camera.view.PreviewView p;
    public final android.widget.FrameLayout q;
    public final android.view.View r;
    public final android.view.View s;
    public final android.view.View t;

    private uHBinding(LinearLayout rootView, android.view.View b_3_v, android.view.View c_3_v, android.widget.TextView d_v, android.view.View e_v, android.view.View f_v, android.widget.ImageView g_v, android.view.View i_v, android.widget.TextView j_v, android.view.View k_v, android.view.View l_v, android.view.View m_v, android.view.View n_v, android.view.View o_v, androidx.camera.view.PreviewView p_v, android.widget.FrameLayout q_v, android.view.View r_v, android.view.View s_v, android.view.View t_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c_3 = c_3_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
        this.s = s_v;
        this.t = t_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere; the caller adds getRoot() itself.
     */
    public static uHBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with false, and the root is added by hand only when asked.
     * Passing true would make inflate return the parent instead of the layout's root, so bind
     * would look up IDs in, and cast, the wrong view.
     */
    public static uHBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_u_u_h, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each of the 18 child views by ID in field order and stops at the first one the view
     * tree lacks. Because id is set before each lookup, after a break it still holds the ID that
     * was not found.
     */
    public static uHBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error below instead of
        // nesting 18 ifs. Reaching the return inside it means every view was found, so every field
        // of the binding is non-null.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c_3;
            android.view.View c_3_v = rootView.findViewById(id);
            if (c_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            // findViewById is generic, so a view with ID fm_d that is not a TextView throws
            // ClassCastException here rather than a missing-view error; the same holds for the
            // other typed lookups.
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.ImageView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.view.View m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.view.View o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            androidx.camera.view.PreviewView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.FrameLayout q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.view.View r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            android.view.View s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t;
            android.view.View t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            // rootView must itself be a LinearLayout, or this cast throws ClassCastException after
            // all lookups have succeeded.
            return new uHBinding((LinearLayout) rootView, b_3_v, c_3_v, d_v, e_v, f_v, g_v, i_v, j_v, k_v, l_v, m_v, n_v, o_v, p_v, q_v, r_v, s_v, t_v);
        }
        // Turns the numeric ID into its resource name for the message. For example, if fm_q is
        // absent, id was set to R.id.fm_q just before the break, so the exception names fm_q.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
