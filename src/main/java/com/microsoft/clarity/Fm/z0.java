// View binding for layout/fm_z0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding over fm_z0. Besides eleven final child views (six TextViews, one RecyclerView, four
 * plain Views), it holds a mutable lifecycle owner set after binding.
 */
public final class z0 {
    private final LinearLayout rootView;
    public final android.view.View B;
    public final androidx.recyclerview.widget.RecyclerView C;
    public final android.widget.TextView F;
    public final android.widget.TextView H;
    public final android.widget.TextView I;
    public final android.widget.TextView K;
    public final android.widget.TextView L;
    public final android.view.View M;
    public final android.view.View w;
    public final android.view.View x;
    public final android.widget.TextView z;

    private z0(LinearLayout rootView, android.view.View B_v, androidx.recyclerview.widget.RecyclerView C_v, android.widget.TextView F_v, android.widget.TextView H_v, android.widget.TextView I_v, android.widget.TextView K_v, android.widget.TextView L_v, android.view.View M_v, android.view.View w_v, android.view.View x_v, android.widget.TextView z_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.F = F_v;
        this.H = H_v;
        this.I = I_v;
        this.K = K_v;
        this.L = L_v;
        this.M = M_v;
        this.w = w_v;
        this.x = x_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Starts null, and bind and inflate leave it so. Only B assigns it, so getLifecycleOwner
     * returns null until B has run.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /** setLifecycleOwner: the owner whose lifecycle this binding's screen follows. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        // There is no null check, so passing null clears the stored owner. The value is only
        // stored; nothing in this class observes it.
        this.lifecycleOwner = owner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public static z0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static z0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params, then adds
        // the root itself when asked. A null parent with true throws NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_z0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up eleven ids and throws on the first absent one. A found view whose class differs
     * from its field type fails with ClassCastException instead.
     */
    public static z0 bind(View rootView) {
        int id;
        // Lookups run in field order, the fm__ ids (fm__b to fm__m) first, then fm_w, fm_x and
        // fm_z. For example, a missing fm__f stops the search before fm__h and is the id reported.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            androidx.recyclerview.widget.RecyclerView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            android.widget.TextView F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            android.widget.TextView H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            android.widget.TextView I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__k;
            android.widget.TextView K_v = rootView.findViewById(id);
            if (K_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__l;
            android.widget.TextView L_v = rootView.findViewById(id);
            if (L_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__m;
            android.view.View M_v = rootView.findViewById(id);
            if (M_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.TextView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Reached only when all eleven lookups returned non-null; the cast fails if the root
            // is not a LinearLayout.
            return new z0((LinearLayout) rootView, B_v, C_v, F_v, H_v, I_v, K_v, L_v, M_v, w_v, x_v, z_v);
        }
        // Converts the failing int id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static z0 F(LayoutInflater inflater) {
        // The F overloads only delegate to inflate and take no lifecycle owner, so B must still be
        // called afterwards if one is wanted.
        return inflate(inflater);
    }

    public static z0 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
