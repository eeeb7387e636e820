// View binding for layout/fm_m0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class M0 {
    private final LinearLayout rootView;
    public final android.view.View F;
    public final android.view.View w;
    public final android.widget.TextView x;
    public final android.widget.TextView z;
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private M0(LinearLayout rootView, android.view.View F_v, android.view.View w_v, android.widget.TextView x_v, android.widget.TextView z_v) {
        this.rootView = rootView;
        this.F = F_v;
        this.w = w_v;
        this.x = x_v;
        this.z = z_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static M0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static M0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_m0, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static M0 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__f;
            android.view.View F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.TextView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            return new M0((LinearLayout) rootView, F_v, w_v, x_v, z_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static M0 F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static M0 F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
