// View binding for layout/fm_k1_k1_b_3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_k1_k1_b_3 with TextViews A and z and an ImageView x under a LinearLayout root; k1
 * builds it from the view it finds under fm_b_3.
 */
public final class k1B_3Binding {
    private final LinearLayout rootView;
    public final android.widget.TextView A;
    public final android.widget.TextView z;
    public final android.widget.ImageView x;

    private k1B_3Binding(LinearLayout rootView, android.widget.TextView A, android.widget.TextView z, android.widget.ImageView x) {
        this.rootView = rootView;
        this.A = A;
        this.z = z;
        this.x = x;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static k1B_3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches by hand; parent must be non-null when attachToParent is
     * true.
     */
    public static k1B_3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_k1_k1_b_3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static k1B_3Binding bind(View rootView) {
        // There are no presence checks: findViewById returns null for an id it does not find and
        // that null is stored, so A, z or x can be null. A root that is not a LinearLayout still
        // throws ClassCastException.
        return new k1B_3Binding((LinearLayout) rootView,
                rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_b3_a),
                rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_b3_z),
                rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_b3_x));
    }
}
