// View binding for layout/activity_fullscreen_image (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the inflated LinearLayout root and three required children (the close MaterialButton, the
 * controls FrameLayout and the ImageView), each non-null because only bind constructs this class.
 */
public final class ActivityFullscreenImageBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final android.widget.FrameLayout controlsContainer;
    public final android.widget.ImageView fullscreenImage;

    private ActivityFullscreenImageBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton closeButton_v, android.widget.FrameLayout controlsContainer_v, android.widget.ImageView fullscreenImage_v) {
        this.rootView = rootView;
        this.closeButton = closeButton_v;
        this.controlsContainer = controlsContainer_v;
        this.fullscreenImage = fullscreenImage_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFullscreenImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and attaches by hand, so the binding's root is always the layout's own
     * root rather than parent; attachToParent true needs a non-null parent.
     */
    public static ActivityFullscreenImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.activity_fullscreen_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityFullscreenImageBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the block is left early it holds the id of
        // the first view that was not found.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.close_button;
            com.google.android.material.button.MaterialButton closeButton_v = rootView.findViewById(id);
            if (closeButton_v == null) break missingId;
            // Lookups run in a fixed order and stop at the first null: if close_button exists but
            // controls_container does not, fullscreen_image is never looked up and the message
            // names controls_container.
            id = in.miberel.gandalf.R.id.controls_container;
            android.widget.FrameLayout controlsContainer_v = rootView.findViewById(id);
            if (controlsContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fullscreen_image;
            android.widget.ImageView fullscreenImage_v = rootView.findViewById(id);
            if (fullscreenImage_v == null) break missingId;
            return new ActivityFullscreenImageBinding((LinearLayout) rootView, closeButton_v, controlsContainer_v, fullscreenImage_v);
        }
        // getResourceName returns the package:type/entry form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
