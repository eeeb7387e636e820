// View binding for layout/jf_b_c_camera_option (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the camera option include, whose root must be a LinearLayout holding an option_button
 * MaterialButton; FilePickSelectionShetBinding creates it through bind on the include's root.
 */
public final class FilePickSelectionShetCameraOptionBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton optionButton;

    private FilePickSelectionShetCameraOptionBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton optionButton_v) {
        this.rootView = rootView;
        this.optionButton = optionButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePickSelectionShetCameraOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickSelectionShetCameraOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.jf_b_c_camera_option, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePickSelectionShetCameraOptionBinding bind(View rootView) {
        int id;
        // option_button is searched only inside rootView, so the same id in the file manager
        // option gives a different button.
        missingId: {
            id = in.miberel.gandalf.R.id.option_button;
            com.google.android.material.button.MaterialButton optionButton_v = rootView.findViewById(id);
            if (optionButton_v == null) break missingId;
            return new FilePickSelectionShetCameraOptionBinding((LinearLayout) rootView, optionButton_v);
        }
        // With a single lookup, id here is always option_button, so the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
