// View binding for layout/fm_w2_lower (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the root LinearLayout of fm_w2_lower and nine child views found in it by id. Every field
 * is final and set once, so an instance always refers to one inflated tree.
 */
public final class w2 {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.TextView c;
    public final android.view.View d;
    public final android.view.View e;
    public final android.widget.ImageView f;
    public final android.widget.ProgressBar h;
    public final android.widget.TextView i;
    public final android.widget.TextView l;
    public final android.widget.TextView m;

    /**
     * Private, so instances come only from bind, which passes views it has already checked to be
     * non-null.
     */
    private w2(LinearLayout rootView, android.view.View b_v, android.widget.TextView c_v, android.view.View d_v, android.view.View e_v, android.widget.ImageView f_v, android.widget.ProgressBar h_v, android.widget.TextView i_v, android.widget.TextView l_v, android.widget.TextView m_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.h = h_v;
        this.i = i_v;
        this.l = l_v;
        this.m = m_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static w2 inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    public static w2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply only layout params; attaching happens on the next
        // line. With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w2_lower, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks the nine ids in turn. If a found view's class differs from the declared field type,
     * the assignment fails with ClassCastException, and the root itself must be a LinearLayout for
     * the cast at construction.
     */
    public static w2 bind(View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed, so the message below names it. For
        // example, if fm_c is absent, fm_c is reported and fm_d onward are never searched.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.ImageView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.widget.ProgressBar h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.TextView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            return new w2((LinearLayout) rootView, b_v, c_v, d_v, e_v, f_v, h_v, i_v, l_v, m_v);
        }
        // getResourceName turns the int id back into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static w2 c(LayoutInflater inflater) {
        // Same as inflate(inflater); both c overloads only delegate.
        return inflate(inflater);
    }

    public static w2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
