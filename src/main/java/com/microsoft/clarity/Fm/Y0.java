// View binding for layout/fm_y0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to six views inside a LinearLayout-rooted layout, so callers need no
 * lookups of their own. inflate builds the tree from fm_y0 and passes its root to bind. bind finds
 * each view by id in a fixed order and either returns a fully populated instance or throws. The
 * two c overloads forward to the inflate overloads unchanged, and every field is final, so an
 * instance is fixed once built.
 */
public final class Y0 {
    private final LinearLayout rootView;
    public final android.view.View c;
    public final androidx.recyclerview.widget.RecyclerView d;
    public final android.view.View e;
    public final android.view.View f;
    public final android.view.View g_3;
    public final android.widget.TextView i;

    private Y0(LinearLayout rootView, android.view.View c_v, androidx.recyclerview.widget.RecyclerView d_v, android.view.View e_v, android.view.View f_v, android.view.View g_3_v, android.widget.TextView i_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.e = e_v;
        this.f = f_v;
        this.g_3 = g_3_v;
        this.i = i_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Y0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Y0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout parameters while the add below
        // stays under this method's control. With attachToParent true, parent must not be null.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_y0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static Y0 bind(View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that
        // came back null. For example, if fm_c resolves but fm_d does not, the message names fm_d.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            android.view.View c_v = rootView.findViewById(id);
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
            android.view.View g_3_v = rootView.findViewById(id);
            if (g_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            // Reached only when all six lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new Y0((LinearLayout) rootView, c_v, d_v, e_v, f_v, g_3_v, i_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static Y0 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static Y0 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
