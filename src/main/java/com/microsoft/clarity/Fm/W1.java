// View binding for layout/fm_w1_place (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds seven views of one layout, among them two Buttons and two ProgressBars, to public final
 * fields. bind builds an instance only when every lookup succeeds, so the fields are never null.
 */
public final class W1 {
    private final LinearLayout rootView;
    public final android.widget.Button b_3;
    public final android.widget.TextView c;
    public final android.widget.ProgressBar f;
    public final android.widget.Button h_3;
    public final android.widget.ProgressBar i;
    public final android.widget.TextView j;
    public final android.widget.TextView k;

    private W1(LinearLayout rootView, android.widget.Button b_3_v, android.widget.TextView c_v, android.widget.ProgressBar f_v, android.widget.Button h_3_v, android.widget.ProgressBar i_v, android.widget.TextView j_v, android.widget.TextView k_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.f = f_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with a null parent and no attaching, so XML layout
     * parameters on the root are not resolved against a container.
     */
    public static W1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind gets the layout root itself; a true attachToParent with a null
     * parent throws at addView.
     */
    public static W1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_w1_place, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static W1 bind(View rootView) {
        int id;
        // Lookups stop at the first miss. For example, with fm_b_3, fm_c and fm_f present but
        // fm_h_3 absent, id holds fm_h_3 when the block exits.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            // The generic findViewById casts to Button, so a view under fm_b_3 of another type
            // throws ClassCastException.
            android.widget.Button b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            // fm_f must resolve to a ProgressBar here, even though other layouts use the same ID
            // for other view types; each lookup searches only this root's tree.
            android.widget.ProgressBar f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.Button h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.ProgressBar i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            android.widget.TextView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            // Argument order must match the private constructor; the two Buttons and two
            // ProgressBars have matching types, so a swap would still compile.
            return new W1((LinearLayout) rootView, b_3_v, c_v, f_v, h_3_v, i_v, j_v, k_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when a lookup returned null; the ID is turned into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates to inflate(inflater).
     */
    public static W1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Delegates to the three-argument inflate.
     */
    public static W1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
