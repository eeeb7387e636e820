// View binding for layout/fm_s0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class S0 {
    /**
     * Cast from the bound view in bind, so the layout root has to be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView A;
    /**
     * Found by fm__b, the same id that Q1 binds as a MaterialButton. The declared type holds only
     * for this layout, and a view of another class under this id throws ClassCastException in
     * bind.
     */
    public final android.widget.EditText B;
    public final android.view.View C;
    public final androidx.constraintlayout.widget.ConstraintLayout D;
    public final android.view.View E;
    public final android.view.View G;
    public final android.widget.TextView H;
    public final android.view.View I;
    public final android.view.View J;
    public final android.view.View w;
    public final android.view.View x;
    /**
     * CameraView from the io.fotoapparat library, bound from fm_y. This class only hands the view
     * out and does nothing else with it.
     */
    public final io.fotoapparat.view.CameraView y;
    public final android.view.View z;

    private S0(LinearLayout rootView, android.widget.TextView A_v, android.widget.EditText B_v, android.view.View C_v, androidx.constraintlayout.widget.ConstraintLayout D_v, android.view.View E_v, android.view.View G_v, android.widget.TextView H_v, android.view.View I_v, android.view.View J_v, android.view.View w_v, android.view.View x_v, io.fotoapparat.view.CameraView y_v, android.view.View z_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.G = G_v;
        this.H = H_v;
        this.I = I_v;
        this.J = J_v;
        this.w = w_v;
        this.x = x_v;
        this.y = y_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root are not applied until the caller
     * adds it somewhere.
     */
    public static S0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to parent only after inflation and only when asked, which keeps the parent
     * out of what bind receives. A null parent with attachToParent true fails with
     * NullPointerException at addView.
     */
    public static S0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_s0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static S0 bind(View rootView) {
        int id;
        // Each lookup first stores its id, then exits the block on null. The thirteen ids are
        // checked in declaration order, and the first absent one is the one reported.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            // The generic findViewById result is cast to TextView on assignment, so a wrong view
            // class fails here rather than later in callers.
            android.widget.TextView A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.widget.EditText B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            android.view.View C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            androidx.constraintlayout.widget.ConstraintLayout D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.view.View E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.view.View G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            android.widget.TextView H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__i;
            android.view.View I_v = rootView.findViewById(id);
            if (I_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__j;
            android.view.View J_v = rootView.findViewById(id);
            if (J_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.view.View x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            io.fotoapparat.view.CameraView y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // All thirteen views were found, so the constructor receives no nulls.
            return new S0((LinearLayout) rootView, A_v, B_v, C_v, D_v, E_v, G_v, H_v, I_v, J_v, w_v, x_v, y_v, z_v);
        }
        // Builds the message from the resource name of the failing id. If fm_y is absent, the text
        // ends in "id/fm_y".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates unchanged to inflate(inflater).
     */
    public static S0 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Delegates unchanged to the three-argument inflate.
     */
    public static S0 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
