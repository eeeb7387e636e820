// View binding for layout/fm_r1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_r1 to seven final fields: an ExtendedFloatingActionButton, a ProgressBar, a
 * TextInputLayout, a TextView, two Buttons and an EditText. inflate builds the tree, and bind
 * looks up each id in field order, throwing on the first absent one. The three F overloads are
 * aliases: the View one wraps bind, and the LayoutInflater ones wrap inflate.
 */
public final class r1 {
    private final LinearLayout rootView;
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton A;
    public final android.widget.ProgressBar E;
    /**
     * The field F and the static F methods share a name; Java resolves F followed by parentheses
     * to a method and F alone to this view.
     */
    public final com.google.android.material.textfield.TextInputLayout F;
    public final android.widget.TextView M;
    public final android.widget.Button w;
    public final android.widget.Button x;
    public final android.widget.EditText z;

    /**
     * Private; built only by bind, with every view already found.
     */
    private r1(LinearLayout rootView, com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton A_v, android.widget.ProgressBar E_v, com.google.android.material.textfield.TextInputLayout F_v, android.widget.TextView M_v, android.widget.Button w_v, android.widget.Button x_v, android.widget.EditText z_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.E = E_v;
        this.F = F_v;
        this.M = M_v;
        this.w = w_v;
        this.x = x_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static r1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static r1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the inflated root is returned. addView on the next line
        // attaches it, and throws NullPointerException if parent is null while attachToParent is
        // true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_r1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static r1 bind(View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it holds the first missing id. A
        // view found under fm_x that is not a Button throws ClassCastException at its assignment.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__e;
            android.widget.ProgressBar E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            com.google.android.material.textfield.TextInputLayout F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__m;
            android.widget.TextView M_v = rootView.findViewById(id);
            if (M_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.Button w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.Button x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.EditText z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            return new r1((LinearLayout) rootView, A_v, E_v, F_v, M_v, w_v, x_v, z_v);
        }
        // Reached only by a break; the resource name of the missing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as bind(rootView), for a view inflated elsewhere.
     */
    public static r1 F(View rootView) {
        return bind(rootView);
    }

    public static r1 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static r1 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
