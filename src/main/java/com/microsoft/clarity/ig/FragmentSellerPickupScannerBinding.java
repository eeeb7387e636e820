// View binding for layout/hg_d_i, the seller pickup scanner (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.ig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the views of layout hg_d_i, each looked up once by id in bind, with
 * the root typed as a LinearLayout.
 */
public final class FragmentSellerPickupScannerBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView c_3;
    public final android.widget.TextView k;
    public final android.widget.ImageView e;
    /**
     * The camera part is a binding of its own, built in bind from the view found under sps_j.
     */
    public final SellerPickupScannerCameraBinding j;
    public final android.widget.TextView l;
    /**
     * Typed as plain View, so any view class placed at sps_f fits.
     */
    public final android.view.View f;
    public final android.widget.EditText h;
    public final android.widget.TextView b_3;
    public final androidx.recyclerview.widget.RecyclerView m;
    public final android.widget.TextView d;

    private FragmentSellerPickupScannerBinding(LinearLayout rootView, android.widget.TextView c_3_v, android.widget.TextView k_v, android.widget.ImageView e_v, SellerPickupScannerCameraBinding j_v, android.widget.TextView l_v, android.view.View f_v, android.widget.EditText h_v, android.widget.TextView b_3_v, androidx.recyclerview.widget.RecyclerView m_v, android.widget.TextView d_v) {
        this.rootView = rootView;
        this.c_3 = c_3_v;
        this.k = k_v;
        this.e = e_v;
        this.j = j_v;
        this.l = l_v;
        this.f = f_v;
        this.h = h_v;
        this.b_3 = b_3_v;
        this.m = m_v;
        this.d = d_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSellerPickupScannerBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root is inflated without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentSellerPickupScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached because inflate with attach true would return the parent, and
        // bind would then search the parent; the root is added by hand instead, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_i, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSellerPickupScannerBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a failed one breaks out of this block with id naming the
        // first missing view; lookups run in field order.
        missingId: {
            id = in.miberel.gandalf.R.id.sps_c_3;
            android.widget.TextView c_3_v = rootView.findViewById(id);
            if (c_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_k;
            android.widget.TextView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_e;
            android.widget.ImageView e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j;
            android.view.View j_r = rootView.findViewById(id);
            if (j_r == null) break missingId;
            // Binding the nested part checks its own views, and a view missing there throws from
            // that bind, naming that view.
            SellerPickupScannerCameraBinding j_v = SellerPickupScannerCameraBinding.bind(j_r);
            id = in.miberel.gandalf.R.id.sps_l;
            android.widget.TextView l_v = rootView.findViewById(id);
            if (l_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_f;
            android.view.View f_v = rootView.findViewById(id);
            if (f_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_h;
            android.widget.EditText h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_b_3;
            android.widget.TextView b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_m;
            androidx.recyclerview.widget.RecyclerView m_v = rootView.findViewById(id);
            if (m_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_d;
            android.widget.TextView d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentSellerPickupScannerBinding((LinearLayout) rootView, c_3_v, k_v, e_v, j_v, l_v, f_v, h_v, b_3_v, m_v, d_v);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as bind.
     */
    public static FragmentSellerPickupScannerBinding a(View rootView) {
        return bind(rootView);
    }
}
