// View binding for layout/fm_p (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout fm_p and binds three required children of its LinearLayout root to public final
 * fields: a MaterialButton, a plain View and an EditText. Both c overloads delegate to inflate,
 * which ends in bind. bind throws a NullPointerException with the resource name of the first
 * missing ID.
 */
public final class P {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.view.View c;
    public final android.widget.EditText d;

    private P(LinearLayout rootView, com.google.android.material.button.MaterialButton b_3_v, android.view.View c_v, android.widget.EditText d_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static P inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static P inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. The root is attached separately below, so the
        // returned binding always wraps the inflated layout.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static P bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.EditText d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            // Requires a LinearLayout root; any other root type throws ClassCastException after
            // the three lookups succeed.
            return new P((LinearLayout) rootView, b_3_v, c_v, d_v);
        }
        // If fm_c is absent, fm_b_3 has already been found, id equals fm_c, and that name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static P c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static P c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
