// View binding for layout/fm_j2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_j2: fourteen required children, among them a TextureView A and a ScreenFlashView I,
 * plus a lifecycleOwner slot that only the accessors at the end read and write.
 */
public final class j2 {
    private final LinearLayout rootView;
    /**
     * Upper-case fields map to ids with a double underscore, for example A to fm__a and M to
     * fm__m, while lower-case w, x and y map to fm_w, fm_x and fm_y.
     */
    public final android.view.TextureView A;
    public final android.view.View B;
    public final android.widget.ImageView C;
    public final android.widget.ImageView D;
    public final android.widget.ImageView E;
    public final android.view.View G;
    public final android.view.View H;
    public final in.miberel.gandalf.features.common.home_v3.selfie.ScreenFlashView I;
    public final android.widget.TextView K;
    public final android.widget.TextView L;
    public final android.widget.TextView M;
    public final android.view.View w;
    public final android.widget.TextView x;
    public final android.view.View y;
    /**
     * Not final and not set by bind or the constructor, so it is null until setLifecycleOwner is
     * called.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private j2(LinearLayout rootView, android.view.TextureView A_v, android.view.View B_v, android.widget.ImageView C_v, android.widget.ImageView D_v, android.widget.ImageView E_v, android.view.View G_v, android.view.View H_v, in.miberel.gandalf.features.common.home_v3.selfie.ScreenFlashView I_v, android.widget.TextView K_v, android.widget.TextView L_v, android.widget.TextView M_v, android.view.View w_v, android.widget.TextView x_v, android.view.View y_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.G = G_v;
        this.H = H_v;
        this.I = I_v;
        this.K = K_v;
        this.L = L_v;
        this.M = M_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static j2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is created detached and added to parent only when attachToParent is true, which
     * then needs a non-null parent.
     */
    public static j2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_j2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Searches in the order A, B, C, D, E, G, H, I, K, L, M, w, x, y and stops at the first null;
     * the id kept in id at that point is the one reported.
     */
    public static j2 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            // TextureView is checked by the cast on assignment, so another view class under fm__a
            // throws ClassCastException rather than reaching the null check.
            android.view.TextureView A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.view.View B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.widget.ImageView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.ImageView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.ImageView E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.view.View G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            android.view.View H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            // The view under fm__i must be a ScreenFlashView or a subclass of it; any other class
            // throws ClassCastException at this assignment.
            in.miberel.gandalf.features.common.home_v3.selfie.ScreenFlashView I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__k;
            android.widget.TextView K_v = rootView.findViewById(id);
            if (K_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__l;
            android.widget.TextView L_v = rootView.findViewById(id);
            if (L_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__m;
            android.widget.TextView M_v = rootView.findViewById(id);
            if (M_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            return new j2((LinearLayout) rootView, A_v, B_v, C_v, D_v, E_v, G_v, H_v, I_v, K_v, L_v, M_v, w_v, x_v, y_v);
        }
        // The resource name comes from the id that failed; an id the resources do not know makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Short alias of inflate(LayoutInflater), with a null parent and no attaching.
     */
    public static j2 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Short alias of the three-argument inflate.
     */
    public static j2 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /**
     * Stores owner as given, null included, and replaces any earlier value; no observer is
     * registered here.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * Returns the last owner stored, or null if none was ever set.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
