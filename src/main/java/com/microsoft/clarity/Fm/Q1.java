// View binding for layout/fm_q1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class Q1 {
    /**
     * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a layout
     * with any other root class fails there with ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * Set from the view with id fm__b. Every public field here is non-null once built, because
     * bind throws before the constructor runs if any lookup returns null.
     */
    public final com.google.android.material.button.MaterialButton B;
    public final android.widget.EditText D;
    public final android.widget.EditText E;
    public final android.widget.LinearLayout G;
    public final androidx.recyclerview.widget.RecyclerView H;
    public final android.widget.LinearLayout K;
    public final com.google.android.material.button.MaterialButton M;
    public final in.miberel.gandalf.features.hyperlocal.pod.SignatureView N;
    public final com.google.android.material.button.MaterialButton w;
    public final com.google.android.material.button.MaterialButton y;
    public final com.google.android.material.button.MaterialButton z;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private Q1(LinearLayout rootView, com.google.android.material.button.MaterialButton B_v, android.widget.EditText D_v, android.widget.EditText E_v, android.widget.LinearLayout G_v, androidx.recyclerview.widget.RecyclerView H_v, android.widget.LinearLayout K_v, com.google.android.material.button.MaterialButton M_v, in.miberel.gandalf.features.hyperlocal.pod.SignatureView N_v, com.google.android.material.button.MaterialButton w_v, com.google.android.material.button.MaterialButton y_v, com.google.android.material.button.MaterialButton z_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.D = D_v;
        this.E = E_v;
        this.G = G_v;
        this.H = H_v;
        this.K = K_v;
        this.M = M_v;
        this.N = N_v;
        this.w = w_v;
        this.y = y_v;
        this.z = z_v;
    }

    /**
     * Returns the same view object that was handed to bind, for the caller to use as the screen or
     * item content.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so LayoutInflater drops the root's layout_ attributes, and the
     * caller has to attach the returned root itself.
     */
    public static Q1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the view by hand. This way bind gets
     * the layout root and not the parent that LayoutInflater returns when it attaches, while the
     * parent still supplies layout params. A null parent with attachToParent true throws at
     * addView.
     */
    public static Q1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_q1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Q1 bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the shared error path. id is set
        // before each lookup, so after the break it still holds the id that was not found.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__b;
            // findViewById searches rootView and its descendants, and its result is cast to the
            // declared type. A view with this id but another class throws ClassCastException
            // before the null check is reached.
            com.google.android.material.button.MaterialButton B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__d;
            android.widget.EditText D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.EditText E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__g;
            android.widget.LinearLayout G_v = rootView.findViewById(id);
            if (G_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__h;
            androidx.recyclerview.widget.RecyclerView H_v = rootView.findViewById(id);
            if (H_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__k;
            android.widget.LinearLayout K_v = rootView.findViewById(id);
            if (K_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__m;
            com.google.android.material.button.MaterialButton M_v = rootView.findViewById(id);
            if (M_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__n;
            in.miberel.gandalf.features.hyperlocal.pod.SignatureView N_v = rootView.findViewById(id);
            if (N_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            com.google.android.material.button.MaterialButton w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            com.google.android.material.button.MaterialButton y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            com.google.android.material.button.MaterialButton z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Reached only when all eleven lookups returned non-null.
            return new Q1((LinearLayout) rootView, B_v, D_v, E_v, G_v, H_v, K_v, M_v, N_v, w_v, y_v, z_v);
        }
        // getResourceName turns the int id into its full name. For example, a missing fm__d gives
        // a message ending in "id/fm__d".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand that returns exactly what inflate(inflater) returns.
     */
    public static Q1 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Shorthand for the three-argument inflate, with the same rules on a null parent.
     */
    public static Q1 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
