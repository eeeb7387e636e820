// View binding for layout/fm_i (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fm_i that holds the LinearLayout root and five required children; g_3 and h_3 must
 * be TextViews, and the other three may be any View.
 */
public final class i {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View f;
    public final android.widget.TextView g_3;
    public final android.widget.TextView h_3;
    public final android.view.View j;

    /**
     * The three View and two TextView parameters alternate in type, so passing them in the wrong
     * order may still compile; bind passes them in field order.
     */
    private i(LinearLayout rootView, android.view.View b_3_v, android.view.View f_v, android.widget.TextView g_3_v, android.widget.TextView h_3_v, android.view.View j_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h_3 = h_3_v;
        this.j = j_v;
    }

    /**
     * Returns the root that bind cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static i inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; the view is added only after inflation
     * and never attached by the inflater.
     */
    public static i inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_i, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks fm_b_3, fm_f, fm_g_3, fm_h_3 and fm_j in that order and stops at the first that is
     * absent, so only one missing ID is reported per call.
     */
    public static i bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            // A TextView subclass such as Button or EditText passes this cast, while an ImageView
            // at fm_g_3 throws ClassCastException instead of the missing-ID exception.
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.TextView h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            // Reached only when all five views were found; the root must be a LinearLayout or the
            // cast throws.
            return new i((LinearLayout) rootView, b_3_v, f_v, g_3_v, h_3_v, j_v);
        }
        // Names the missing view in full in the exception message, for example one ending in
        // id/fm_h_3 when the first three IDs were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gives the same result as inflate(inflater), and the three-argument c matches the
     * three-argument inflate.
     */
    public static i c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static i c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
