// View binding for layout/jf_b_c_file_manager_option (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the file manager option include, a LinearLayout root and its option_button MaterialButton,
 * which FilePickSelectionShetBinding reaches through its fileManagerOption field.
 */
public final class FilePickSelectionShetFileManagerOptionBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton optionButton;

    private FilePickSelectionShetFileManagerOptionBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton optionButton_v) {
        this.rootView = rootView;
        this.optionButton = optionButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePickSelectionShetFileManagerOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickSelectionShetFileManagerOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but does not attach; addView does, and throws
        // if attachToParent is true with no parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.jf_b_c_file_manager_option, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePickSelectionShetFileManagerOptionBinding bind(View rootView) {
        int id;
        // Lookup is scoped to rootView, which keeps this option_button apart from the camera
        // option's button with the same id.
        missingId: {
            id = in.miberel.gandalf.R.id.option_button;
            com.google.android.material.button.MaterialButton optionButton_v = rootView.findViewById(id);
            if (optionButton_v == null) break missingId;
            // If the root is not a LinearLayout this cast throws ClassCastException, after the
            // button was already found.
            return new FilePickSelectionShetFileManagerOptionBinding((LinearLayout) rootView, optionButton_v);
        }
        // id can only be option_button here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
