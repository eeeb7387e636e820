// View binding for layout/em_h__s2 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the em_h__s2 layout, whose child ids use the fm_ prefix, to a TextView, two Views and a
 * RecyclerView. bind checks the four ids in order and throws on the first missing one. Its only
 * alias, a, wraps bind rather than inflate, so callers can bind a view inflated elsewhere.
 */
public final class p2 {
    private final LinearLayout rootView;
    public final android.widget.TextView c;
    public final android.view.View d;
    public final android.view.View g;
    public final androidx.recyclerview.widget.RecyclerView h;

    private p2(LinearLayout rootView, android.widget.TextView c_v, android.view.View d_v, android.view.View g_v, androidx.recyclerview.widget.RecyclerView h_v) {
        this.rootView = rootView;
        this.c = c_v;
        this.d = d_v;
        this.g = g_v;
        this.h = h_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static p2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static p2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does, which lets inflate return the root,
        // and it throws NullPointerException for a null parent when attaching.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.em_h__s2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static p2 bind(View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        missingId: {
            id = in.miberel.gandalf.R.id.fm_c;
            android.widget.TextView c_v = rootView.findViewById(id);
            if (c_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_d;
            android.view.View d_v = rootView.findViewById(id);
            if (d_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_g;
            android.view.View g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_h;
            androidx.recyclerview.widget.RecyclerView h_v = rootView.findViewById(id);
            if (h_v == null) break missingId;
            return new p2((LinearLayout) rootView, c_v, d_v, g_v, h_v);
        }
        // Produces the full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as bind(rootView), with the same checks and the same exceptions.
     */
    public static p2 a(View rootView) {
        return bind(rootView);
    }
}
