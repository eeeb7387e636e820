// View binding for layout/rf_a (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout rf_a and holds its LinearLayout root along with seventeen child views, found by
 * the fm_ ids, as public final fields. Both inflate overloads end in bind, which looks up every
 * child before the private constructor runs. As a result, a returned binding never has a null
 * field. If a lookup fails, no binding is created and bind throws instead. The two c overloads
 * only forward to inflate with unchanged arguments.
 */
public final class DialogSellerUnDeliveryBinding {
    /**
     * This is the view passed to bind, cast to LinearLayout. It is private and exposed only
     * through getRoot.
     */
    private final LinearLayout rootView;
    /**
     * bind checks each field only for null. Fields typed as View accept any view class, while the
     * typed ones fail at assignment if the layout holds another class.
     */
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.widget.TextView c_3;
    public final android.view.View d_3;
    public final android.view.View e;
    public final android.view.View f;
    public final android.widget.ImageView g;
    public final android.view.View h;
    public final android.view.View i;
    public final android.view.View id;
    public final android.view.View j;
    public final android.view.View k;
    public final android.view.View l;
    public final android.widget.TextView m;
    public final android.widget.TextView n;
    public final android.widget.TextView o;
    public final android.widget.TextView p;
    public final android.widget.TextView q;

    /**
     * The constructor is private, so bind is the only place that builds instances, and it does so
     * only after all seventeen lookups succeed.
     */
    private DialogSellerUnDeliveryBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton b_3_v, android.widget.TextView c_3_v, android.view.View d_3_v, android.view.View e_v, android.view.View f_v, android.widget.ImageView g_v, android.view.View h_v, android.view.View i_v, android.view.View id_v, android.view.View j_v, android.view.View k_v, android.view.View l_v, android.widget.TextView m_v, android.widget.TextView n_v, android.widget.TextView o_v, android.widget.TextView p_v, android.widget.TextView q_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c_3 = c_3_v;
        this.d_3 = d_3_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.h = h_v;
        this.i = i_v;
        this.id = id_v;
        this.j = j_v;
        this.k = k_v;
        this.l = l_v;
        this.m = m_v;
        this.n = n_v;
        this.o = o_v;
        this.p = p_v;
        this.q = q_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is never attached. Without a parent, the
     * inflater also has no container from which to build layout params for the root.
     */
    public static DialogSellerUnDeliveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSellerUnDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the inflated root and not
        // the parent. A non-null parent is still used to build layout params.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.rf_a, parent, false);
        // Attaching by hand keeps the root that bind receives as the layout's own view. If
        // attachToParent is true, parent must not be null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogSellerUnDeliveryBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so that after a break it still names the view
        // that was missing.
        int id;
        // A break in this labeled block skips the return and falls through to the throw below.
        // Lookups after the first missing view never run.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            // The result type is inferred from the variable, so a view of another class with this
            // id throws ClassCastException here rather than returning null.
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c_3;
            android.widget.TextView c_3_v = rootView.findViewById(id);
            if (c_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d_3;
            android.view.View d_3_v = rootView.findViewById(id);
            if (d_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.ImageView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            android.view.View h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_id;
            android.view.View id_v = rootView.findViewById(id);
            if (id_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_l;
            android.view.View l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.TextView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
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
            // Throws ClassCastException if the view passed in is not a LinearLayout, even when all
            // children were found.
            return new DialogSellerUnDeliveryBinding((LinearLayout) rootView, b_3_v, c_3_v, d_3_v, e_v, f_v, g_v, h_v, i_v, id_v, j_v, k_v, l_v, m_v, n_v, o_v, p_v, q_v);
        }
        // getResourceName returns the full resource name of the failing id. For example, a missing
        // fm_g view yields its id's name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogSellerUnDeliveryBinding c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static DialogSellerUnDeliveryBinding c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
