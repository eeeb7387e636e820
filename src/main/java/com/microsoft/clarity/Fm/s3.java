// View binding for layout/fm_s3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the five children of the fm_s3 layout. Each is typed by the local it is assigned to in
 * bind, and none can be null once construction succeeds.
 */
public final class s3 {
    private final LinearLayout rootView;
    public final android.widget.ImageView b_3;
    public final android.view.View d;
    public final android.widget.TextView e;
    public final android.widget.TextView f;
    public final android.widget.TextView g_3;

    private s3(LinearLayout rootView, android.widget.ImageView b_3_v, android.view.View d_v, android.widget.TextView e_v, android.widget.TextView f_v, android.widget.TextView g_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static s3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true.
     * The parent must be non-null in that case.
     */
    public static s3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks views up in the order fm_b_3, fm_d, fm_e, fm_f, fm_g_3. findViewById is generic, so a
     * view that carries the right id but the wrong class, such as a plain View under fm_b_3, fails
     * with ClassCastException at the assignment rather than reaching the missing-view path.
     */
    public static s3 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.widget.ImageView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.TextView f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            return new s3((LinearLayout) rootView, b_3_v, d_v, e_v, f_v, g_3_v);
        }
        // getResourceName returns the full package:type/entry name. If fm_e is the first absent
        // view, the message ends in that full name for fm_e.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates to inflate(inflater), so the root is created with no parent.
     */
    public static s3 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Delegates unchanged to the three-argument inflate.
     */
    public static s3 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
