// View binding for layout/fm_u4 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class U4 {
    /**
     * Cast from the bound view in bind, so a root other than LinearLayout fails there.
     */
    private final LinearLayout rootView;
    public final android.widget.LinearLayout b;
    /**
     * Found by fm_b_3 and a separate view from b, which comes from fm_b. Both have to be
     * LinearLayouts, or bind throws ClassCastException.
     */
    public final android.widget.LinearLayout b_3;
    public final android.view.View c;
    public final android.widget.TextView d;

    private U4(LinearLayout rootView, android.widget.LinearLayout b_v, android.widget.LinearLayout b_3_v, android.view.View c_v, android.widget.TextView d_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static U4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params only. Attaching is done by addView after inflation and
     * only when attachToParent is true, so a null parent then throws.
     */
    public static U4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_u4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static U4 bind(View rootView) {
        int id;
        // Ids are checked in field order, with id kept current for the message. The first missing
        // one ends the block.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b;
            android.widget.LinearLayout b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.widget.LinearLayout b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            // Reached only when all four views exist.
            return new U4((LinearLayout) rootView, b_v, b_3_v, c_v, d_v);
        }
        // Builds the message from the failing id's resource name. For example, a missing fm_d
        // gives text ending in "id/fm_d".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates to inflate(inflater).
     */
    public static U4 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static U4 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
