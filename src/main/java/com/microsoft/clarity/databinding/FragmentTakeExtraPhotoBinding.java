// View binding for layout/fragment_take_extra_photo (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the take-extra-photo layout: a PreviewView, a RecyclerView, two MaterialButtons, an
 * ImageView, a TextView and four plain views. All ten children are looked up, and the object is
 * built only when every one exists.
 */
public final class FragmentTakeExtraPhotoBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    /**
     * PreviewView comes from the CameraX view library; bind only finds it, and nothing here
     * connects it to a camera.
     */
    public final androidx.camera.view.PreviewView cameraPreview;
    /**
     * capture, help, submitGroup and thumbnailGroup are typed as plain View, so bind accepts any
     * view class under those ids, and callers get only View methods without a cast.
     */
    public final android.view.View capture;
    public final android.widget.ImageView flashButton;
    public final android.view.View help;
    public final androidx.recyclerview.widget.RecyclerView photoList;
    public final android.widget.TextView statusText;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final android.view.View submitGroup;
    public final android.view.View thumbnailGroup;

    /**
     * Stores the ten references as given. Four parameters are plain View and two are
     * MaterialButton, so reordering them in bind's call can still compile and bind the wrong
     * views.
     */
    private FragmentTakeExtraPhotoBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, androidx.camera.view.PreviewView cameraPreview_v, android.view.View capture_v, android.widget.ImageView flashButton_v, android.view.View help_v, androidx.recyclerview.widget.RecyclerView photoList_v, android.widget.TextView statusText_v, com.google.android.material.button.MaterialButton submitButton_v, android.view.View submitGroup_v, android.view.View thumbnailGroup_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.flashButton = flashButton_v;
        this.help = help_v;
        this.photoList = photoList_v;
        this.statusText = statusText_v;
        this.submitButton = submitButton_v;
        this.submitGroup = submitGroup_v;
        this.thumbnailGroup = thumbnailGroup_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     */
    public static FragmentTakeExtraPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout root, not parent, is returned; the root is appended
     * to parent only if asked, then bound.
     */
    public static FragmentTakeExtraPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_take_extra_photo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Runs ten lookups in field order, from back_button to thumbnail_group. For example, if only
     * flash_button is absent, back_button, camera_preview and capture are found, then the break
     * leaves id set to flash_button.
     */
    public static FragmentTakeExtraPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            androidx.camera.view.PreviewView cameraPreview_v = rootView.findViewById(id);
            if (cameraPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture;
            android.view.View capture_v = rootView.findViewById(id);
            if (capture_v == null) break missingId;
            id = in.miberel.gandalf.R.id.flash_button;
            android.widget.ImageView flashButton_v = rootView.findViewById(id);
            if (flashButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.photo_list;
            androidx.recyclerview.widget.RecyclerView photoList_v = rootView.findViewById(id);
            if (photoList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_text;
            android.widget.TextView statusText_v = rootView.findViewById(id);
            if (statusText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_group;
            android.view.View submitGroup_v = rootView.findViewById(id);
            if (submitGroup_v == null) break missingId;
            id = in.miberel.gandalf.R.id.thumbnail_group;
            android.view.View thumbnailGroup_v = rootView.findViewById(id);
            if (thumbnailGroup_v == null) break missingId;
            // Builds the binding after the last lookup; rootView must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new FragmentTakeExtraPhotoBinding((LinearLayout) rootView, backButton_v, cameraPreview_v, capture_v, flashButton_v, help_v, photoList_v, statusText_v, submitButton_v, submitGroup_v, thumbnailGroup_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so it needs no throws clause and propagates through both inflate
        // overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
