// View binding for layout/jf_b_c (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the sheet's root together with bindings for its three included parts, the camera option,
 * the file manager option and the header, each built by that part's own bind.
 */
public final class FilePickSelectionShetBinding {
    private final LinearLayout rootView;
    public final com.miberel.filepicker.databinding.FilePickSelectionShetCameraOptionBinding cameraOption;
    public final com.miberel.filepicker.databinding.FilePickSelectionShetFileManagerOptionBinding fileManagerOption;
    public final com.miberel.filepicker.databinding.FilePickSelectionShetHeaderLayoutBinding headerLayout;

    private FilePickSelectionShetBinding(LinearLayout rootView, com.miberel.filepicker.databinding.FilePickSelectionShetCameraOptionBinding cameraOption_v, com.miberel.filepicker.databinding.FilePickSelectionShetFileManagerOptionBinding fileManagerOption_v, com.miberel.filepicker.databinding.FilePickSelectionShetHeaderLayoutBinding headerLayout_v) {
        this.rootView = rootView;
        this.cameraOption = cameraOption_v;
        this.fileManagerOption = fileManagerOption_v;
        this.headerLayout = headerLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePickSelectionShetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickSelectionShetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached by the inflater; addView below does it and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.jf_b_c, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePickSelectionShetBinding bind(View rootView) {
        int id;
        // Each include is found by its id on the sheet, then bound by its own class, which
        // searches only inside it; a view missing inside an include throws from that bind, before
        // the next include is even looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.camera_option;
            View cameraOption_ = rootView.findViewById(id);
            if (cameraOption_ == null) break missingId;
            // The camera and file manager parts both hold an option_button id; binding each
            // include root on its own keeps the two buttons apart.
            com.miberel.filepicker.databinding.FilePickSelectionShetCameraOptionBinding cameraOption_v = com.miberel.filepicker.databinding.FilePickSelectionShetCameraOptionBinding.bind(cameraOption_);
            id = in.miberel.gandalf.R.id.file_manager_option;
            View fileManagerOption_ = rootView.findViewById(id);
            if (fileManagerOption_ == null) break missingId;
            com.miberel.filepicker.databinding.FilePickSelectionShetFileManagerOptionBinding fileManagerOption_v = com.miberel.filepicker.databinding.FilePickSelectionShetFileManagerOptionBinding.bind(fileManagerOption_);
            id = in.miberel.gandalf.R.id.header_layout;
            View headerLayout_ = rootView.findViewById(id);
            if (headerLayout_ == null) break missingId;
            com.miberel.filepicker.databinding.FilePickSelectionShetHeaderLayoutBinding headerLayout_v = com.miberel.filepicker.databinding.FilePickSelectionShetHeaderLayoutBinding.bind(headerLayout_);
            // The sheet root must be a LinearLayout, or this cast fails after all three parts are
            // bound.
            return new FilePickSelectionShetBinding((LinearLayout) rootView, cameraOption_v, fileManagerOption_v, headerLayout_v);
        }
        // Reached only when an include root itself is absent; id then names that include, such as
        // file_manager_option.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
