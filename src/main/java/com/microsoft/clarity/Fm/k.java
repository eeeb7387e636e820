// View binding for layout/fm_k (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_k: six plain Views and a CheckBox E, all required, plus a lifecycleOwner slot written
 * through B. Unlike most bindings here it has no short inflate aliases, so callers use inflate or
 * bind.
 */
public final class k {
    private final LinearLayout rootView;
    public final android.view.View A;
    public final android.view.View B;
    public final android.view.View C;
    public final android.widget.CheckBox E;
    public final android.view.View w;
    public final android.view.View y;
    public final android.view.View z;
    /**
     * Null until B is called; bind and the constructor leave it unset.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private k(LinearLayout rootView, android.view.View A_v, android.view.View B_v, android.view.View C_v, android.widget.CheckBox E_v, android.view.View w_v, android.view.View y_v, android.view.View z_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.E = E_v;
        this.w = w_v;
        this.y = y_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static k inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by hand only when attachToParent is true, so parent must be
     * non-null then.
     */
    public static k inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_k, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Searches A, B, C, E, w, y, z in that order; if fm__c and fm_z are both absent, fm__c is the
     * one reported, because the search stops at the first null.
     */
    public static k bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            android.view.View A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.view.View C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            // A view under fm__e that is not a CheckBox throws ClassCastException here rather than
            // reaching the null check.
            android.widget.CheckBox E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            return new k((LinearLayout) rootView, A_v, B_v, C_v, E_v, w_v, y_v, z_v);
        }
        // Uses the id that failed for the message; an id the resources do not know throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** setLifecycleOwner under the name the debug screen calls it by. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        // Overwrites any earlier owner, and accepts null.
        this.lifecycleOwner = owner;
    }

    /**
     * Returns whatever B stored last, or null before the first call.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
