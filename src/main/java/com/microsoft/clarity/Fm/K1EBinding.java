// View binding for layout/em_h_p2_k1_e (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds sub-layout em_h_p2_k1_e, which K1 reaches through its fm_e view. It requires nine views
 * with the same IDs c through k as J1DBinding, but here f is a plain View rather than a TextView.
 */
public final class K1EBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView c;
    public final android.widget.TextView d;
    public final android.widget.TextView e;
    /**
     * Typed View, so the view at R.id.f may be of any class in this layout.
     */
    public final android.view.View f;
    public final android.widget.TextView g_3;
    public final android.widget.TextView h;
    public final android.widget.TextView i;
    public final android.view.View j;
    public final android.view.View k;

    private K1EBinding(LinearLayout rootView, android.widget.TextView c_v, android.widget.TextView d_v, android.widget.TextView e_v, android.view.View f_v, android.widget.TextView g_3_v, android.widget.TextView h_v, android.widget.TextView i_v, android.view.View j_v, android.view.View k_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.h = h_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static K1EBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static K1EBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only sets layout params, and addView attaches the root. This keeps bind
        // working on the sub-layout root rather than on the parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_p2_k1_e, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static K1EBinding bind(View rootView) {
        int id;
        // The lookup order c, d, e, f, g_3, h, i, j, k decides which ID the error names when
        // several are absent.
        missingId: {
            id = in.miberel.gandalf.R.id.c;
            // Each TextView lookup casts its result, so a view of another class under these IDs
            // throws ClassCastException, not the missing-view error.
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.h;
            android.widget.TextView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.k;
            android.view.View k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            // When bound through K1, this cast applies to the view K1 found at fm_e, which
            // therefore must be a LinearLayout.
            return new K1EBinding((LinearLayout) rootView, c_v, d_v, e_v, f_v, g_3_v, h_v, i_v, j_v, k_v);
        }
        // id is the first ID whose lookup returned null, turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
