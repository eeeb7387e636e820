// View binding for layout/fm_h0_h0_e (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fm_h0_h0_e, whose root is a MaterialCardView. H0.bind also applies it to the fm_e
 * include.
 */
public final class H0EBinding {
    /**
     * Unlike the sibling bindings, the root is typed MaterialCardView, so getRoot returns the card
     * without a cast.
     */
    private final com.google.android.material.card.MaterialCardView rootView;
    public final com.google.android.material.button.MaterialButton b_3;
    public final android.widget.TextView c;
    public final android.widget.TextView d;
    public final android.widget.TextView e;

    private H0EBinding(com.google.android.material.card.MaterialCardView rootView, com.google.android.material.button.MaterialButton b_3_v, android.widget.TextView c_v, android.widget.TextView d_v, android.widget.TextView e_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
    }

    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    public static H0EBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand, because LayoutInflater.inflate with attach
     * set to true returns the parent rather than the new root. parent must be non-null when
     * attachToParent is true.
     */
    public static H0EBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_h0_h0_e, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Uses the same ids as H0CBinding: b_3, c, d and e. Each search is confined to the rootView
     * passed in, so the two includes under one H0 tree resolve separately as long as neither sits
     * inside the other.
     */
    public static H0EBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b_3;
            // b_3 must be a MaterialButton; another class throws ClassCastException at this
            // assignment.
            com.google.android.material.button.MaterialButton b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            android.widget.TextView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            return new H0EBinding((com.google.android.material.card.MaterialCardView) rootView, b_3_v, c_v, d_v, e_v);
        }
        // This runs only after the break, and id holds the resource id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
