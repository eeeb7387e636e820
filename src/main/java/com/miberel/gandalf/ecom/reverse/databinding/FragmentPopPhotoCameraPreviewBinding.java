// View binding for layout/hg_d_n_camera_preview (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentPopPhotoCameraPreviewBinding {
    private final LinearLayout rootView;
    public final android.view.View bitmap;

    private FragmentPopPhotoCameraPreviewBinding(LinearLayout rootView, android.view.View bitmap_v) {
        this.rootView = rootView;
        this.bitmap = bitmap_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPopPhotoCameraPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPopPhotoCameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_n_camera_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPopPhotoCameraPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.bitmap;
            android.view.View bitmap_v = rootView.findViewById(id);
            if (bitmap_v == null) break missingId;
            return new FragmentPopPhotoCameraPreviewBinding((LinearLayout) rootView, bitmap_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
