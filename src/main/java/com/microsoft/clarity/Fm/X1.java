// View binding for layout/fm_x1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds six views of one layout, among them a RecyclerView and a Toolbar, and also keeps one
 * mutable reference to a lifecycle owner. The view fields are final and set once by bind, while
 * the owner changes only through B.
 */
public final class X1 {
    private final LinearLayout rootView;
    /**
     * Not final and not set by bind or the constructor, so it stays null until B is called;
     * nothing else in this class reads it except getLifecycleOwner.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * Filled from the ID fm__a, with a double underscore, unlike the single-underscore IDs of the
     * other bindings.
     */
    public final androidx.recyclerview.widget.RecyclerView A;
    public final android.view.View B;
    public final android.widget.TextView C;
    public final android.widget.ImageView D;
    /**
     * Filled from fm_x, the only lookup in bind with a single-underscore ID.
     */
    public final android.view.View x;
    /**
     * Filled from fm__e, and cast to the AndroidX Toolbar type, so a platform Toolbar under that
     * ID would throw ClassCastException.
     */
    public final androidx.appcompat.widget.Toolbar E;

    private X1(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView A_v, android.view.View B_v, android.widget.TextView C_v, android.widget.ImageView D_v, android.view.View x_v, androidx.appcompat.widget.Toolbar E_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.x = x_v;
        this.E = E_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static X1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout root reaches bind; attaching by hand then needs a
     * non-null parent.
     */
    public static X1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_x1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static X1 bind(View rootView) {
        int id;
        // id is updated before each lookup, so a miss reports the right ID. Note that fm_x is
        // looked up fifth, between fm__d and fm__e, and it keeps that position when lookups fail.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            androidx.recyclerview.widget.RecyclerView A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.widget.TextView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.ImageView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            androidx.appcompat.widget.Toolbar E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new X1((LinearLayout) rootView, A_v, B_v, C_v, D_v, x_v, E_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias for inflate(inflater), named F here rather than c as in the other bindings.
     */
    public static X1 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Alias for the three-argument inflate.
     */
    public static X1 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** setLifecycleOwner under the name the screen calls it by. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        // Java keeps fields and methods in separate namespaces, so this method B and the view
        // field B do not clash. Each call replaces the previous owner, and null is accepted.
        this.lifecycleOwner = owner;
    }

    /**
     * Returns null if B has never been called.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
