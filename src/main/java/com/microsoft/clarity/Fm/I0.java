// View binding for layout/fm_i0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds five required views of layout fm_i0 under a LinearLayout root: three TextViews, an
 * EditText and a plain View.
 */
public final class I0 {
    private final LinearLayout rootView;
    public final android.widget.TextView A;
    public final android.widget.TextView B;
    public final android.widget.TextView w;
    public final android.widget.EditText x;
    public final android.view.View z;

    private I0(LinearLayout rootView, android.widget.TextView A_v, android.widget.TextView B_v, android.widget.TextView w_v, android.widget.EditText x_v, android.view.View z_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.w = w_v;
        this.x = x_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static I0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static I0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only sets layout params here. addView attaches the root afterwards, so bind
        // receives the layout root itself and not the parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_i0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static I0 bind(View rootView) {
        int id;
        // Lookups run in the order A, B, w, x, z. If several IDs are absent, the error names the
        // first one in that order, and later IDs are never looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            // findViewById casts to the declared type, so a view of another class under this ID
            // throws ClassCastException instead of the missing-view error.
            android.widget.TextView A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            android.widget.TextView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.TextView w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.EditText x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.view.View z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            return new I0((LinearLayout) rootView, A_v, B_v, w_v, x_v, z_v);
        }
        // id still holds the lookup that returned null. getResourceName turns it into the full
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both F overloads forward unchanged to inflate.
     */
    public static I0 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static I0 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
