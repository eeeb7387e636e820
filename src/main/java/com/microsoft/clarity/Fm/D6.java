// View binding for layout/em_h_t6 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the em_h_t6 layout into a LinearLayout root plus eight required children looked up by fm_
 * ids: four plain Views, a RecyclerView and three TextViews. It has no alias methods, so callers
 * use inflate or bind directly. bind either returns every view or throws naming the first id it
 * could not find.
 */
public final class D6 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c;
    public final android.view.View d;
    public final android.view.View e;
    public final androidx.recyclerview.widget.RecyclerView h;
    public final android.widget.TextView i;
    public final android.widget.TextView k;
    public final android.widget.TextView m;

    private D6(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, android.view.View d_v, android.view.View e_v, androidx.recyclerview.widget.RecyclerView h_v, android.widget.TextView i_v, android.widget.TextView k_v, android.widget.TextView m_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.h = h_v;
        this.i = i_v;
        this.k = k_v;
        this.m = m_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static D6 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static D6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates em_h_t6, not a layout named after the class. The inflater gets the parent only
        // for layout params, and attaching is done below.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_t6, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static D6 bind(View rootView) {
        int id;
        missingId: {
            // Only these eight ids are required, starting at fm_b_3 and skipping fm_f, fm_g, fm_j
            // and fm_l; views with ids not looked up here are not exposed by this binding.
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            // The view with id fm_h must be a RecyclerView; any other class fails here with
            // ClassCastException, which is separate from the missing-id NullPointerException.
            androidx.recyclerview.widget.RecyclerView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.widget.TextView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m;
            android.widget.TextView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            return new D6((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, h_v, i_v, k_v, m_v);
        }
        // This is reached only through a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
