// View binding for layout/fm_x2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding over the fm_x2 tree: a root LinearLayout plus thirteen child views held in final fields,
 * among them a MaterialButton, an EditText, a ProgressBar and four TextViews.
 */
public final class x2 {
    private final LinearLayout rootView;
    /**
     * Fields of plain View type accept whatever widget carries the id. Typed fields such as this
     * one require that class, or bind fails with ClassCastException.
     */
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.widget.EditText d;
    public final android.view.View e;
    public final android.widget.TextView f;
    public final android.view.View g_3;
    public final android.widget.ProgressBar h_3;
    public final android.view.View i;
    public final android.view.View j;
    public final android.view.View k;
    public final android.widget.TextView l;
    public final android.view.View n;
    public final android.widget.TextView o;
    public final android.widget.TextView p;

    /**
     * Private, so only bind constructs it, after every lookup has returned non-null.
     */
    private x2(LinearLayout rootView, com.google.android.material.button.MaterialButton b_3_v, android.widget.EditText d_v, android.view.View e_v, android.widget.TextView f_v, android.view.View g_3_v, android.widget.ProgressBar h_3_v, android.view.View i_v, android.view.View j_v, android.view.View k_v, android.widget.TextView l_v, android.view.View n_v, android.widget.TextView o_v, android.widget.TextView p_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static x2 inflate(LayoutInflater inflater) {
        // A null parent leaves the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    public static x2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only contributes layout params, then
        // adds the root by hand. A true flag with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_x2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each id in field order and stops at the first absent one, so a layout missing
     * several views reports only the earliest in this order.
     */
    public static x2 bind(View rootView) {
        int id;
        // Example: if fm_h_3 is missing, the five earlier lookups succeed, the break leaves id at
        // fm_h_3, and fm_i onward are never searched.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.EditText d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.ProgressBar h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_p;
            android.widget.TextView p_v = rootView.findViewById(id);
            if (p_v == null) break missingId;
            // Reached only when all thirteen lookups returned non-null. The cast throws
            // ClassCastException if the view passed to bind is not a LinearLayout.
            return new x2((LinearLayout) rootView, b_3_v, d_v, e_v, f_v, g_3_v, h_3_v, i_v, j_v, k_v, l_v, n_v, o_v, p_v);
        }
        // Resources.getResourceName throws NotFoundException for an id it does not know; otherwise
        // it gives the full name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static x2 c(LayoutInflater inflater) {
        // Only delegates to inflate; the three-argument c does the same.
        return inflate(inflater);
    }

    public static x2 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
