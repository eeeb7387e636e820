// View binding for layout/em_h_p2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout em_h_p2: four plain Views, a RecyclerView, and a nested K1EBinding for the view
 * found under fm_e.
 */
public final class K1 {
    private final LinearLayout rootView;
    public final android.view.View b_3;
    public final android.view.View c;
    public final android.view.View d;
    public final android.view.View f;
    public final androidx.recyclerview.widget.RecyclerView g_3;
    public final com.microsoft.clarity.Fm.K1EBinding e;

    private K1(LinearLayout rootView, android.view.View b_3_v, android.view.View c_v, android.view.View d_v, android.view.View f_v, androidx.recyclerview.widget.RecyclerView g_3_v, com.microsoft.clarity.Fm.K1EBinding e_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.e = e_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static K1 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static K1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h_p2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static K1 bind(View rootView) {
        int id;
        // fm_e is looked up last, so when both are absent, a missing fm_g_3 is reported before it.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.view.View b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            // Assigning to a RecyclerView casts the result, so a view of another class under
            // fm_g_3 throws ClassCastException.
            androidx.recyclerview.widget.RecyclerView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            // The null check here gives K1's own error for a missing fm_e, instead of a failure
            // inside K1EBinding.bind.
            View e_ = rootView.findViewById(id);
            if (e_ == null) break missingId;
            // K1EBinding.bind checks nine more IDs inside this subtree and throws its own error if
            // one is absent, so no K1 is built with a partly bound nested binding.
            com.microsoft.clarity.Fm.K1EBinding e_v = com.microsoft.clarity.Fm.K1EBinding.bind(e_);
            // Every field is non-null once this line runs.
            return new K1((LinearLayout) rootView, b_3_v, c_v, d_v, f_v, g_3_v, e_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
