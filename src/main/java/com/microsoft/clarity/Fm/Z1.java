// View binding for layout/fm_z1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Gives a screen typed access to fifteen views inside a LinearLayout-rooted layout, plus a slot
 * for a lifecycle owner. inflate creates the view tree and passes it to bind. bind resolves every
 * view by id and builds the instance only when all are present; otherwise it throws, naming the
 * first missing id. The F overloads are plain aliases for inflate, and B stores the owner that
 * getLifecycleOwner later returns. Implementing ViewBinding lets generic code reach the root
 * through getRoot.
 */
public final class Z1 implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    /**
     * Not final and not set by bind. It stays null until B is called, and a later call to B
     * replaces it.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final android.widget.TextView A;
    public final android.widget.TextView B;
    public final androidx.recyclerview.widget.RecyclerView C;
    public final android.widget.TextView D;
    public final android.view.View E;
    public final android.view.View F;
    public final android.widget.LinearLayout G;
    public final android.view.View H;
    public final in.miberel.gandalf.utils.widgets.SignatureView I;
    public final android.view.View J;
    public final android.widget.TextView K;
    public final android.view.View x;
    public final android.widget.TextView y;
    public final android.view.View z;
    public final androidx.appcompat.widget.Toolbar L;

    private Z1(LinearLayout rootView, android.widget.TextView A_v, android.widget.TextView B_v, androidx.recyclerview.widget.RecyclerView C_v, android.widget.TextView D_v, android.view.View E_v, android.view.View F_v, android.widget.LinearLayout G_v, android.view.View H_v, in.miberel.gandalf.utils.widgets.SignatureView I_v, android.view.View J_v, android.widget.TextView K_v, android.view.View x_v, android.widget.TextView y_v, android.view.View z_v, androidx.appcompat.widget.Toolbar L_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.F = F_v;
        this.G = G_v;
        this.H = H_v;
        this.I = I_v;
        this.J = J_v;
        this.K = K_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
        this.L = L_v;
    }

    /**
     * Satisfies ViewBinding.getRoot with a narrower return type, so users of this class get the
     * LinearLayout without a cast.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Z1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Z1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so parent only supplies layout parameters and the attach happens on
        // the next line. Passing attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_z1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Z1 bind(View rootView) {
        // Tracks the id being looked up. When a lookup returns null, the break leaves id pointing
        // at that view, which is what the error message reports.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            android.widget.TextView A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.widget.TextView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            androidx.recyclerview.widget.RecyclerView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.TextView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.view.View E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            android.view.View F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.widget.LinearLayout G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            android.view.View H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            in.miberel.gandalf.utils.widgets.SignatureView I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__j;
            android.view.View J_v = rootView.findViewById(id);
            if (J_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__k;
            android.widget.TextView K_v = rootView.findViewById(id);
            if (K_v == null) break missingId;
            // The lower-case ids are resolved between fm__k and fm__l. So if both fm_x and fm__l
            // are absent, the message names fm_x, the earlier check.
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.widget.TextView y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // The toolbar is bound to fm__l and checked last. It is therefore reported missing
            // only when every other view was found.
            id = in.miberel.gandalf.R.id.fm__l;
            androidx.appcompat.widget.Toolbar L_v = rootView.findViewById(id);
            if (L_v == null) break missingId;
            return new Z1((LinearLayout) rootView, A_v, B_v, C_v, D_v, E_v, F_v, G_v, H_v, I_v, J_v, K_v, x_v, y_v, z_v, L_v);
        }
        // Turns the numeric id into its resource name for the message. For example, a missing
        // fm__c is reported by that id's name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Z1 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static Z1 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** setLifecycleOwner under the name the screen calls it by. */
    public void B(androidx.lifecycle.LifecycleOwner owner) {
        // Only stores the reference; nothing in this class reads it except getLifecycleOwner.
        this.lifecycleOwner = owner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
