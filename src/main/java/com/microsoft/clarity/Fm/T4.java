// View binding for layout/fm_t4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** One issue category of the order support screen: its header row (d: label e, arrow b_3) and its list. */
public final class T4 {
    /**
     * Cast from the view passed to bind, so this layout's root has to be a LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Found by fm_b_3, which U0 binds as a plain View and U4 as a LinearLayout. Here it must be an
     * ImageView, or bind throws ClassCastException.
     */
    public final android.widget.ImageView b_3;
    public final android.view.View d;
    public final android.widget.TextView e;
    /**
     * Found by fm_rv_parent, the only id in these bindings whose field name is not a short letter.
     */
    public final androidx.recyclerview.widget.RecyclerView rvParent;

    private T4(LinearLayout rootView, android.widget.ImageView b_3_v, android.view.View d_v, android.widget.TextView e_v, androidx.recyclerview.widget.RecyclerView rvParent_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.d = d_v;
        this.e = e_v;
        this.rvParent = rvParent_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static T4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to parent only on request. A null parent with
     * attachToParent true throws at addView.
     */
    public static T4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_t4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static T4 bind(View rootView) {
        int id;
        // The four ids are checked in field order, and the first one missing is reported.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.widget.ImageView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t4_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_t4_e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_rv_parent;
            androidx.recyclerview.widget.RecyclerView rvParent_v = rootView.findViewById(id);
            if (rvParent_v == null) break missingId;
            // Reached only when all four lookups succeeded.
            return new T4((LinearLayout) rootView, b_3_v, d_v, e_v, rvParent_v);
        }
        // Turns the failing id into its resource name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
