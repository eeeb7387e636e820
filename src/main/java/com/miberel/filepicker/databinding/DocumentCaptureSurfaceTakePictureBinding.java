// View binding for layout/document_capture_surface_take_picture (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class DocumentCaptureSurfaceTakePictureBinding {
    private final LinearLayout rootView;
    public final android.view.View setOnClickAction;

    private DocumentCaptureSurfaceTakePictureBinding(LinearLayout rootView, android.view.View setOnClickAction_v) {
        this.rootView = rootView;
        this.setOnClickAction = setOnClickAction_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocumentCaptureSurfaceTakePictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentCaptureSurfaceTakePictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.document_capture_surface_take_picture, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DocumentCaptureSurfaceTakePictureBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.set_on_click_action;
            android.view.View setOnClickAction_v = rootView.findViewById(id);
            if (setOnClickAction_v == null) break missingId;
            return new DocumentCaptureSurfaceTakePictureBinding((LinearLayout) rootView, setOnClickAction_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
