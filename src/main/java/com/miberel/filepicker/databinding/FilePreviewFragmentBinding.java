// View binding for layout/file_preview_fragment (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds three direct views and three bound includes, crop, retake and use photo, each a
 * LinearLayout with a MaterialButton under the id button; since each include's bind searches its
 * own root, the three same-id buttons stay distinct.
 */
public final class FilePreviewFragmentBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.FrameLayout cropContainer;
    public final android.widget.ImageView previewImage;
    /**
     * Child bindings, not raw views: use cropLayout.button, retakeLayout.button or
     * usePhotoLayout.button to reach each include's MaterialButton.
     */
    public final com.miberel.filepicker.databinding.FilePreviewFragmentCropLayoutBinding cropLayout;
    public final com.miberel.filepicker.databinding.FilePreviewFragmentRetakeLayoutBinding retakeLayout;
    public final com.miberel.filepicker.databinding.FilePreviewFragmentUsePhotoLayoutBinding usePhotoLayout;

    private FilePreviewFragmentBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.widget.FrameLayout cropContainer_v, android.widget.ImageView previewImage_v, com.miberel.filepicker.databinding.FilePreviewFragmentCropLayoutBinding cropLayout_v, com.miberel.filepicker.databinding.FilePreviewFragmentRetakeLayoutBinding retakeLayout_v, com.miberel.filepicker.databinding.FilePreviewFragmentUsePhotoLayoutBinding usePhotoLayout_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.cropContainer = cropContainer_v;
        this.previewImage = previewImage_v;
        this.cropLayout = cropLayout_v;
        this.retakeLayout = retakeLayout_v;
        this.usePhotoLayout = usePhotoLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilePreviewFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets its layout params, without attaching; addView
        // then attaches when asked and needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.file_preview_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FilePreviewFragmentBinding bind(View rootView) {
        int id;
        // Lookups run in field order: back_button, crop_container, preview_image, then each
        // include found and at once bound; the first miss ends the block with id still on it.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            // Typed MaterialButton, so a view of another type under back_button fails with
            // ClassCastException at this assignment rather than giving null.
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.crop_container;
            android.widget.FrameLayout cropContainer_v = rootView.findViewById(id);
            if (cropContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.preview_image;
            android.widget.ImageView previewImage_v = rootView.findViewById(id);
            if (previewImage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.crop_layout;
            View cropLayout_ = rootView.findViewById(id);
            if (cropLayout_ == null) break missingId;
            // A view missing inside crop_layout throws from
            // FilePreviewFragmentCropLayoutBinding.bind, naming button, before retake_layout is
            // looked up.
            com.miberel.filepicker.databinding.FilePreviewFragmentCropLayoutBinding cropLayout_v = com.miberel.filepicker.databinding.FilePreviewFragmentCropLayoutBinding.bind(cropLayout_);
            id = in.miberel.gandalf.R.id.retake_layout;
            View retakeLayout_ = rootView.findViewById(id);
            if (retakeLayout_ == null) break missingId;
            com.miberel.filepicker.databinding.FilePreviewFragmentRetakeLayoutBinding retakeLayout_v = com.miberel.filepicker.databinding.FilePreviewFragmentRetakeLayoutBinding.bind(retakeLayout_);
            id = in.miberel.gandalf.R.id.use_photo_layout;
            View usePhotoLayout_ = rootView.findViewById(id);
            if (usePhotoLayout_ == null) break missingId;
            com.miberel.filepicker.databinding.FilePreviewFragmentUsePhotoLayoutBinding usePhotoLayout_v = com.miberel.filepicker.databinding.FilePreviewFragmentUsePhotoLayoutBinding.bind(usePhotoLayout_);
            // Built only here, after all six lookups succeed, so no field is null; the root must
            // be a LinearLayout for the cast.
            return new FilePreviewFragmentBinding((LinearLayout) rootView, backButton_v, cropContainer_v, previewImage_v, cropLayout_v, retakeLayout_v, usePhotoLayout_v);
        }
        // Reached only when one of the six ids found nothing on the root, such as
        // use_photo_layout, which the message then names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
