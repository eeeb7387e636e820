// View binding for layout/fm_l2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps an inflated fm_l2 tree and keeps direct references to its thirteen child views, so callers
 * read fields instead of calling findViewById. inflate builds the tree and hands its root to bind.
 * bind looks up each child in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The F overloads just forward to inflate, and B stores a
 * LifecycleOwner that only getLifecycleOwner reads back.
 */
public final class l2 implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    /**
     * Null until B is called; nothing in this class observes the owner's lifecycle, it is only
     * stored and returned.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * The field B and the method B share a name, as do the field F and the static F methods; Java
     * tells them apart by whether parentheses follow.
     */
    public final android.view.View B;
    public final android.view.View C;
    public final android.widget.TextView D;
    public final android.view.View F;
    public final android.widget.TextView G;
    public final android.view.View H;
    public final androidx.recyclerview.widget.RecyclerView I;
    public final android.widget.TextView J;
    public final android.widget.ImageView K;
    public final android.widget.TextView P;
    public final android.widget.TextView R;
    public final android.view.View x;
    public final android.widget.TextView y;

    /**
     * Private, so every instance comes from bind, which has already rejected null for each view;
     * the fields therefore need no null checks.
     */
    private l2(LinearLayout rootView, android.view.View B_v, android.view.View C_v, android.widget.TextView D_v, android.view.View F_v, android.widget.TextView G_v, android.view.View H_v, androidx.recyclerview.widget.RecyclerView I_v, android.widget.TextView J_v, android.widget.ImageView K_v, android.widget.TextView P_v, android.widget.TextView R_v, android.view.View x_v, android.widget.TextView y_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.F = F_v;
        this.G = G_v;
        this.H = H_v;
        this.I = I_v;
        this.J = J_v;
        this.K = K_v;
        this.P = P_v;
        this.R = R_v;
        this.x = x_v;
        this.y = y_v;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, the type bind cast the root to.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static l2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static l2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only to build the root's LayoutParams and
        // return the inflated root rather than parent; attaching happens on the next line. A true
        // flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_l2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Also throws ClassCastException when a found view is not of its local variable's type,
     * because findViewById casts to the type it is assigned to.
     */
    public static l2 bind(View rootView) {
        int id;
        // The id is set before each lookup, so a null result breaks out with id still naming that
        // view; if fm__d and fm_y were both absent, only fm__d would be reported.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.view.View C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.TextView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            android.view.View F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.widget.TextView G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            android.view.View H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            androidx.recyclerview.widget.RecyclerView I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__j;
            android.widget.TextView J_v = rootView.findViewById(id);
            if (J_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__k;
            android.widget.ImageView K_v = rootView.findViewById(id);
            if (K_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__p;
            android.widget.TextView P_v = rootView.findViewById(id);
            if (P_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__r;
            android.widget.TextView R_v = rootView.findViewById(id);
            if (R_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.widget.TextView y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            // The root cast runs only after all thirteen lookups succeed, and it fails if the
            // layout's root is not a LinearLayout.
            return new l2((LinearLayout) rootView, B_v, C_v, D_v, F_v, G_v, H_v, I_v, J_v, K_v, P_v, R_v, x_v, y_v);
        }
        // Reached only through a break; getResourceName gives the id's full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias of inflate(inflater): no parent, not attached.
     */
    public static l2 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static l2 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** setLifecycleOwner under the name the screen calls it by. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * Returns null when B was never called.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
