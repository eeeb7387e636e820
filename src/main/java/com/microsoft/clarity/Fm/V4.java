// View binding for layout/fm_v4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds seven views of one inflated layout to public final fields. bind is the only path to an
 * instance, and it builds one only when all seven lookups succeed.
 */
public final class V4 {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.widget.TextView c;
    public final android.widget.TextView d;
    public final android.widget.TextView e;
    public final android.view.View f;
    public final android.widget.TextView g;
    /**
     * Filled from the ID fm_g_3, which is looked up last in bind.
     */
    public final android.widget.TextView g_3;

    private V4(LinearLayout rootView, android.view.View b_v, android.widget.TextView c_v, android.widget.TextView d_v, android.widget.TextView e_v, android.view.View f_v, android.widget.TextView g_v, android.widget.TextView g_3_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g = g_v;
        this.g_3 = g_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static V4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false in the inflater call, so bind always receives the inflated root
     * rather than the parent. A true attachToParent with a null parent fails at addView.
     */
    public static V4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_v4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static V4 bind(View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss, so only one missing ID is ever
        // reported. With fm_b and fm_c present and fm_d absent, id holds fm_d after the break.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            // A view found under fm_c that is not a TextView throws ClassCastException here, not
            // the missing-view exception.
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.widget.TextView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            // The LinearLayout cast fails with ClassCastException if the layout's root has another
            // type.
            return new V4((LinearLayout) rootView, b_v, c_v, d_v, e_v, f_v, g_v, g_3_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only a null lookup reaches this line; the message carries the resource name of the ID
        // left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates unchanged to inflate(inflater).
     */
    public static V4 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Delegates unchanged to the three-argument inflate.
     */
    public static V4 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
