// View binding for layout/fm_b2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds five views of a LinearLayout-rooted layout and keeps an optional lifecycle owner. inflate
 * creates the tree, and bind resolves the views in the order fm__b, fm_x, fm_y, fm_z, fm__a. If
 * any lookup fails, bind throws with the name of the first missing id. F aliases inflate, and B
 * and getLifecycleOwner set and read the owner, which bind never touches.
 */
public final class b2 {
    private final LinearLayout rootView;
    /**
     * Null until B is called, and mutable, unlike the view fields.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final android.view.View B;
    public final android.view.View x;
    public final android.view.View y;
    public final androidx.recyclerview.widget.RecyclerView z;
    public final androidx.appcompat.widget.Toolbar A;

    private b2(LinearLayout rootView, android.view.View B_v, android.view.View x_v, android.view.View y_v, androidx.recyclerview.widget.RecyclerView z_v, androidx.appcompat.widget.Toolbar A_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
        this.A = A_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static b2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static b2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next line; when attachToParent is true, a null parent makes
        // addView throw.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_b2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static b2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            androidx.recyclerview.widget.RecyclerView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // The toolbar field A is bound to fm__a but checked last. It is reported missing only
            // after the other four were found.
            id = in.miberel.gandalf.R.id.fm__a;
            androidx.appcompat.widget.Toolbar A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            return new b2((LinearLayout) rootView, B_v, x_v, y_v, z_v, A_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static b2 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static b2 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** setLifecycleOwner under the name the screen calls it by. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        // Replaces any earlier owner; only the latest one is kept.
        this.lifecycleOwner = owner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
