// View binding for layout/fm_m0 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Inflates the fm_m0 layout and resolves nine required children of a ScrollView root into public
 * final fields: six TextViews, two ImageViews and one YouTubePlayerView. Callers go through
 * inflate or its aliases named F, which inflate and then pass the root to bind. bind can also be
 * called directly on a tree that was already inflated. It fails fast with a NullPointerException
 * naming the first ID it cannot find, so a partly bound instance never exists. A LifecycleOwner
 * slot is kept alongside the views and is only stored and returned here.
 */
public final class M0 {
    private final ScrollView rootView;
    public final android.widget.TextView B;
    public final android.widget.TextView C;
    public final android.widget.TextView D;
    public final android.widget.TextView E;
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView F;
    public final android.widget.ImageView w;
    public final android.widget.ImageView y;
    public final android.widget.TextView x;
    public final android.widget.TextView z;
    /**
     * Starts null and is written only by setLifecycleOwner; in this class it is read only through
     * getLifecycleOwner.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private M0(ScrollView rootView, android.widget.TextView B_v, android.widget.TextView C_v, android.widget.TextView D_v, android.widget.TextView E_v, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView F_v, android.widget.ImageView w_v, android.widget.TextView x_v, android.widget.ImageView y_v, android.widget.TextView z_v) {
        this.rootView = rootView;
        this.B = B_v;
        this.C = C_v;
        this.D = D_v;
        this.E = E_v;
        this.y = y_v;
        this.F = F_v;
        this.w = w_v;
        this.x = x_v;
        this.z = z_v;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static M0 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static M0 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given, so the parent only supplies
        // layout params for the root; attaching happens on the next line instead.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_m0, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static M0 bind(View rootView) {
        int id;
        // Every lookup writes its ID into id before searching, so a break out of this block leaves
        // id naming the view that was not found. For example, if fm_m0_e is absent, the first four
        // lookups succeed and the message carries the resource name of fm_m0_e.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_m0_b;
            android.widget.TextView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m0_c;
            android.widget.TextView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m0_d;
            android.widget.TextView D_v = rootView.findViewById(id);
            if (D_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m0_e;
            android.widget.TextView E_v = rootView.findViewById(id);
            if (E_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_m0_y;
            android.widget.ImageView y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__f;
            com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView F_v = rootView.findViewById(id);
            if (F_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.widget.ImageView w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_z;
            android.widget.TextView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // The cast requires the root view to be a ScrollView; any other root type throws
            // ClassCastException here, after all nine lookups pass.
            return new M0((ScrollView) rootView, B_v, C_v, D_v, E_v, F_v, w_v, x_v, y_v, z_v);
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
