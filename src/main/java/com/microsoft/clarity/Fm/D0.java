// View binding for layout/fm_d0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_d0 layout, a LinearLayout root with ten required children: four plain Views, a
 * nested LinearLayout and five TextViews. inflate creates the tree, and bind resolves the ids in
 * the order fm_b, fm_c, fm_f, fm_h, fm_l, then fm_n through fm_r. bind returns a binding only when
 * all ten are present, and the c aliases forward to inflate.
 */
public final class D0 {
    private final LinearLayout rootView;
    /**
     * Typed only as View, so the lookup accepts any view class for this id, and callers must cast
     * it themselves to use widget methods.
     */
    public final android.view.View b;
    public final android.view.View c;
    /**
     * Typed as LinearLayout, so the view with id fm_f must be one, or the assignment in bind
     * throws ClassCastException.
     */
    public final android.widget.LinearLayout f;
    public final android.view.View h;
    public final android.view.View l;
    public final android.widget.TextView n;
    public final android.widget.TextView o;
    public final android.widget.TextView p;
    public final android.widget.TextView q;
    public final android.widget.TextView r;

    private D0(LinearLayout rootView, android.view.View b_v, android.view.View c_v, android.widget.LinearLayout f_v, android.view.View h_v, android.view.View l_v, android.widget.TextView n_v, android.widget.TextView o_v, android.widget.TextView p_v, android.widget.TextView q_v, android.widget.TextView r_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.f = f_v;
        this.h = h_v;
        this.l = l_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
        this.r = r_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static D0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static D0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_d0, parent, false);
        // Attaching is a separate step after inflation, so attachToParent true needs a non-null
        // parent, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static D0 bind(View rootView) {
        int id;
        // id is reassigned before every lookup so that, on a break, it still holds the id that was
        // not found. For example, with every view present except fm_p, the earlier checks pass and
        // the message names fm_p.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.LinearLayout f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.view.View h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.widget.TextView n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.TextView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_q;
            android.widget.TextView q_v = rootView.findViewById(id);
            if (q_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_r;
            android.widget.TextView r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            // A root that is not a LinearLayout fails this cast even when all ten ids resolve.
            return new D0((LinearLayout) rootView, b_v, c_v, f_v, h_v, l_v, n_v, o_v, p_v, q_v, r_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static D0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static D0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
