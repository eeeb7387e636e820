// View binding for layout/fm_t6_t6_d (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fm_t6_t6_d layout. It serves both standalone through inflate and as the nested binding
 * that t6.bind builds from its fm_d view.
 */
public final class t6DBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView b;
    public final android.widget.TextView c;

    private t6DBinding(LinearLayout rootView, android.widget.ImageView b_v, android.widget.TextView c_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.c = c_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static t6DBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand when asked. Parent must then be non-null.
     */
    public static t6DBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_t6_t6_d, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Uses ids b and c without the fm_ prefix. findViewById searches only the given root and its
     * descendants, so when t6 calls this, both must sit inside the fm_d view.
     */
    public static t6DBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.widget.ImageView b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            // The given root must itself be a LinearLayout, so the view t6 finds under fm_d has to
            // be one too, or the cast throws.
            return new t6DBinding((LinearLayout) rootView, b_v, c_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
