// View binding for layout/fm_j0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_j0: one plain View b_3 and five RadioButtons c, d, e, f and i, all required, built only
 * through bind.
 */
public final class j0 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    /**
     * The RadioButtons are held one by one; this class does not group them or track which one is
     * checked.
     */
    public final android.widget.RadioButton c;
    public final android.widget.RadioButton d;
    public final android.widget.RadioButton e;
    public final android.widget.RadioButton f;
    public final android.widget.RadioButton i;

    private j0(LinearLayout rootView, android.view.View b_3_v, android.widget.RadioButton c_v, android.widget.RadioButton d_v, android.widget.RadioButton e_v, android.widget.RadioButton f_v, android.widget.RadioButton i_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.i = i_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static j0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent by hand; parent must be non-null
     * when attachToParent is true.
     */
    public static j0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_j0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookup order is b_3, c, d, e, f, i; if both fm_d and fm_i are absent, the exception names
     * fm_d because the break happens at its check and later ids are never searched.
     */
    public static j0 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            // A view under fm_c that is not a RadioButton throws ClassCastException here, since
            // the typed local forces a cast of findViewById's generic result.
            android.widget.RadioButton c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.RadioButton d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.RadioButton e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.RadioButton f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.RadioButton i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            return new j0((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, f_v, i_v);
        }
        // Builds the message from the last id tried, which is the missing one; an id the resources
        // do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Short alias of inflate(LayoutInflater) with a null parent.
     */
    public static j0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Short alias of the three-argument inflate.
     */
    public static j0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
