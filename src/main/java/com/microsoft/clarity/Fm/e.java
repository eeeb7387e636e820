// View binding for layout/fm_e (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class e {
    private final LinearLayout rootView;
    public final androidx.camera.view.PreviewView preview;

    private e(LinearLayout rootView, androidx.camera.view.PreviewView preview_v) {
        this.rootView = rootView;
        this.preview = preview_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static e inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static e inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_e, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static e bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_preview;
            androidx.camera.view.PreviewView preview_v = rootView.findViewById(id);
            if (preview_v == null) break missingId;
            return new e((LinearLayout) rootView, preview_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
