// View binding for layout/qf_d_s_s_l (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class sLBinding {
    private final LinearLayout rootView;
    public final android.view.View bitmap;

    private sLBinding(LinearLayout rootView, android.view.View bitmap_v) {
        this.rootView = rootView;
        this.bitmap = bitmap_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static sLBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static sLBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_s_s_l, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static sLBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_bitmap;
            android.view.View bitmap_v = rootView.findViewById(id);
            if (bitmap_v == null) break missingId;
            return new sLBinding((LinearLayout) rootView, bitmap_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
