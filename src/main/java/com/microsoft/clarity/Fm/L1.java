// View binding for layout/fm_l1 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds eleven required views of layout fm_l1 under a LinearLayout root, among them three
 * CheckBoxes, an EditText, a RecyclerView and a ProgressBar.
 */
public final class L1 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.widget.TextView c;
    /**
     * d, e and f are three separate CheckBoxes, found under fm_d, fm_e and fm_f.
     */
    public final android.widget.CheckBox d;
    public final android.widget.CheckBox e;
    public final android.widget.CheckBox f;
    /**
     * Field h_3 comes from R.id.fm_h_3. The _3 is part of the ID name, so renaming either one
     * breaks the lookup.
     */
    public final android.widget.EditText h_3;
    public final android.view.View i;
    public final android.view.View j;
    /**
     * k is the RecyclerView under fm_k, while i, j and n are plain Views with no widget type
     * checked.
     */
    public final androidx.recyclerview.widget.RecyclerView k;
    public final android.view.View n;
    public final android.widget.ProgressBar u;

    private L1(LinearLayout rootView, android.view.View b_3_v, android.widget.TextView c_v, android.widget.CheckBox d_v, android.widget.CheckBox e_v, android.widget.CheckBox f_v, android.widget.EditText h_3_v, android.view.View i_v, android.view.View j_v, androidx.recyclerview.widget.RecyclerView k_v, android.view.View n_v, android.widget.ProgressBar u_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.h_3 = h_3_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.n = n_v;
        this.u = u_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static L1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static L1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only sets layout params. addView attaches afterwards, so bind works on the
        // inflated root and not on the parent, which must be non-null when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_l1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static L1 bind(View rootView) {
        int id;
        // Eleven lookups run in field order. The first null breaks out with id still set to it, so
        // only that ID appears in the error, even if later ones are also absent.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            // The CheckBox lookups cast their results, so a different widget under fm_d, fm_e or
            // fm_f throws ClassCastException instead.
            android.widget.CheckBox d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.widget.CheckBox e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.widget.CheckBox f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h_3;
            android.widget.EditText h_3_v = rootView.findViewById(id);
            if (h_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.view.View i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_k;
            androidx.recyclerview.widget.RecyclerView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_n;
            android.view.View n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_u;
            android.widget.ProgressBar u_v = rootView.findViewById(id);
            if (u_v == null) break missingId;
            // Reached only if every lookup succeeded, so all eleven fields of the result are
            // non-null.
            return new L1((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, f_v, h_3_v, i_v, j_v, k_v, n_v, u_v);
        }
        // getResourceName gives the full name of the failed ID for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both c overloads forward to inflate with the same arguments.
     */
    public static L1 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static L1 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
