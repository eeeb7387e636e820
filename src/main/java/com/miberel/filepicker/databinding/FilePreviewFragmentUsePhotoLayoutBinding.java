// View binding for layout/file_preview_fragment_use_photo_layout (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the use-photo include held in FilePreviewFragmentBinding.usePhotoLayout, wrapping a
 * LinearLayout root and the MaterialButton found under id button.
 */
public final class FilePreviewFragmentUsePhotoLayoutBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton button;

    private FilePreviewFragmentUsePhotoLayoutBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton button_v) {
        this.rootView = rootView;
        this.button = button_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePreviewFragmentUsePhotoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePreviewFragmentUsePhotoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching sets the root's layout params; the addView
        // that follows requires a non-null parent if attachToParent is true.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.file_preview_fragment_use_photo_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePreviewFragmentUsePhotoLayoutBinding bind(View rootView) {
        int id;
        // Searching only this root keeps its button apart from the crop and retake includes, which
        // use the same id.
        missingId: {
            id = in.miberel.gandalf.R.id.button;
            com.google.android.material.button.MaterialButton button_v = rootView.findViewById(id);
            if (button_v == null) break missingId;
            // The root must be a LinearLayout for this cast.
            return new FilePreviewFragmentUsePhotoLayoutBinding((LinearLayout) rootView, button_v);
        }
        // Only button is looked up, so a failure always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
