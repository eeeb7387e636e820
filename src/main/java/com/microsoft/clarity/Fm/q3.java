// View binding for layout/fm_q3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_q3 to six final fields under a LinearLayout root: two ImageViews, a RecyclerView, two
 * plain Views and a TextView. inflate builds the tree and passes the root to bind, which finds the
 * ids in field order and throws on the first one missing. The c overloads forward to inflate.
 */
public final class q3 {
    private final LinearLayout rootView;
    public final android.widget.ImageView b_3;
    public final android.widget.ImageView c;
    public final androidx.recyclerview.widget.RecyclerView d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.widget.TextView g_3;

    /**
     * Private; bind calls it only after all six lookups have returned non-null.
     */
    private q3(LinearLayout rootView, android.widget.ImageView b_3_v, android.widget.ImageView c_v, androidx.recyclerview.widget.RecyclerView d_v, android.view.View e_v, android.view.View f_v, android.widget.TextView g_3_v) {
        this.rootView = rootView;
        this.b_3 = b_3_v;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static q3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static q3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so it returns the new root. The next line
        // attaches it, throwing NullPointerException if parent is null while attachToParent is
        // true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_q3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static q3 bind(View rootView) {
        int id;
        // Setting id before each lookup leaves it on the first view not found when the block is
        // left; fm_c is reported before fm_g_3 if both are absent.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_b_3;
            android.widget.ImageView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.ImageView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            androidx.recyclerview.widget.RecyclerView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g_3;
            android.widget.TextView g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            // The cast to LinearLayout runs after the lookups and throws ClassCastException for
            // any other root type.
            return new q3((LinearLayout) rootView, b_3_v, c_v, d_v, e_v, f_v, g_3_v);
        }
        // Maps the remembered id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias of inflate(inflater).
     */
    public static q3 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static q3 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
