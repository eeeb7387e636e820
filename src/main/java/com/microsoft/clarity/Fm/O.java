// View binding for layout/fm_o (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout fm_o and binds thirteen required children of its LinearLayout root to public
 * final fields: one ImageView, one RecyclerView, five TextViews and six plain Views. inflate and
 * the static c overloads all end in bind, which looks the IDs up in a fixed order from fm_c to
 * fm_v. It returns a fully populated instance or throws. Nothing is held besides the root and
 * these view references.
 */
public final class O {
    private final LinearLayout rootView;
    public final android.view.View c;
    public final android.widget.ImageView e;
    public final android.view.View f;
    public final android.view.View g_3;
    public final android.view.View h_3;
    public final androidx.recyclerview.widget.RecyclerView i;
    public final android.widget.TextView j;
    public final android.widget.TextView l;
    public final android.widget.TextView o;
    public final android.view.View q;
    public final android.widget.TextView s;
    public final android.widget.TextView u;
    public final android.view.View v;

    private O(LinearLayout rootView, android.view.View c_v, android.widget.ImageView e_v, android.view.View f_v, android.view.View g_3_v, android.view.View h_3_v, androidx.recyclerview.widget.RecyclerView i_v, android.widget.TextView j_v, android.widget.TextView l_v, android.widget.TextView o_v, android.view.View q_v, android.widget.TextView s_v, android.widget.TextView u_v, android.view.View v_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
        this.l = l_v;
        this.o = o_v;
        this.q = q_v;
        this.s = s_v;
        this.u = u_v;
        this.v = v_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static O inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the inflated root are ignored, because no
        // container generates layout params for it.
        return inflate(inflater, null, false);
    }

    public static O inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_o, parent, false);
        // Adding here, instead of passing true to inflate, keeps root pointing at the inflated
        // layout itself rather than at the parent, which bind needs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static O bind(View rootView) {
        int id;
        // A break from any null check jumps straight to the error path below, with id still
        // holding the failed lookup. With thirteen lookups, a layout missing both fm_f and fm_q
        // reports only fm_f, because fm_f is checked third.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.ImageView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.view.View h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            androidx.recyclerview.widget.RecyclerView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.view.View q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_s;
            android.widget.TextView s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.widget.TextView u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_v;
            android.view.View v_v = rootView.findViewById(id);
            if (v_v == null) break missingId;
            // Reached only when all thirteen lookups are non-null; the cast needs a LinearLayout
            // root.
            return new O((LinearLayout) rootView, c_v, e_v, f_v, g_3_v, h_3_v, i_v, j_v, l_v, o_v, q_v, s_v, u_v, v_v);
        }
        // Callers see a NullPointerException rather than a null field, so this exception is the
        // only signal that the layout and this class disagree on an ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static O c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static O c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
