// View binding for layout/result_dialog (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds a button, an image and a message text, all required. Every field is final and set once by
 * bind, so an instance never changes which views it points to.
 */
public final class ResultDialogBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView messageText;

    private ResultDialogBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton actionButton_v, android.widget.ImageView imageView_v, android.widget.TextView messageText_v) {
        this.rootView = rootView;
        this.actionButton = actionButton_v;
        this.imageView = imageView_v;
        this.messageText = messageText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: the caller must add getRoot() to a container or dialog before it is
     * shown.
     */
    public static ResultDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout parameters during inflation; addView then attaches the
     * root only when attachToParent is true.
     */
    public static ResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.result_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up action_button, image_view and message_text in that order; the first one missing
     * ends the search and is the one named in the exception.
     */
    public static ResultDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.action_button;
            com.google.android.material.button.MaterialButton actionButton_v = rootView.findViewById(id);
            if (actionButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.image_view;
            android.widget.ImageView imageView_v = rootView.findViewById(id);
            if (imageView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_text;
            android.widget.TextView messageText_v = rootView.findViewById(id);
            if (messageText_v == null) break missingId;
            // Only reached with all three views found; the root view itself must be a LinearLayout
            // for the cast to succeed.
            return new ResultDialogBinding((LinearLayout) rootView, actionButton_v, imageView_v, messageText_v);
        }
        // id still holds the failed lookup's id, and getResourceName turns it into the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
