// View binding for layout/dialog_photo_preview (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds direct references to the eleven views of the photo preview dialog and its LinearLayout
 * root. An instance exists only after bind has found every one of them, so none of these fields is
 * ever null.
 */
public final class DialogPhotoPreviewBinding {
    /**
     * The same view object that bind received and cast. getRoot returns it unchanged, so it is the
     * view to pass to a dialog or container.
     */
    private final LinearLayout rootView;
    /**
     * Each field's declared type is what its id must resolve to. If the layout puts a different
     * view class under that id, the assignment in bind fails with ClassCastException.
     */
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.button.MaterialButton dismissButton;
    public final android.widget.ImageView dualScan4Image;
    public final android.widget.ImageView dualScan5Image;
    public final android.widget.ImageView firstPreview;
    public final android.widget.TextView fourthLabel;
    public final android.widget.ImageView fourthPreview;
    public final android.widget.ImageView secondPreview;
    public final android.widget.TextView thirdLabel;
    public final android.widget.ImageView thirdPreview;

    /**
     * Private, so bind is the only way to build an instance. It only stores views that bind has
     * already checked for null.
     */
    private DialogPhotoPreviewBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton cancelButton_v, com.google.android.material.button.MaterialButton confirmButton_v, com.google.android.material.button.MaterialButton dismissButton_v, android.widget.ImageView dualScan4Image_v, android.widget.ImageView dualScan5Image_v, android.widget.ImageView firstPreview_v, android.widget.TextView fourthLabel_v, android.widget.ImageView fourthPreview_v, android.widget.ImageView secondPreview_v, android.widget.TextView thirdLabel_v, android.widget.ImageView thirdPreview_v) {
        this.rootView = rootView;
        this.cancelButton = cancelButton_v;
        this.confirmButton = confirmButton_v;
        this.dismissButton = dismissButton_v;
        this.dualScan4Image = dualScan4Image_v;
        this.dualScan5Image = dualScan5Image_v;
        this.firstPreview = firstPreview_v;
        this.fourthLabel = fourthLabel_v;
        this.fourthPreview = fourthPreview_v;
        this.secondPreview = secondPreview_v;
        this.thirdLabel = thirdLabel_v;
        this.thirdPreview = thirdPreview_v;
    }

    /**
     * Returns the root for callers that need the whole inflated tree rather than one child.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent. The inflater therefore has no parent to build layout params for the
     * root, and the result is left unattached.
     */
    public static DialogPhotoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so the inflater returns the layout's own root, not
     * the parent. A non-null parent still supplies the layout params.
     */
    public static DialogPhotoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.dialog_photo_preview, parent, false);
        // parent must be non-null when attachToParent is true. The root is added before bind runs,
        // so if a required view is absent the root is already inside parent when the exception is
        // thrown.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere. findViewById searches rootView and all of its
     * descendants.
     */
    public static DialogPhotoPreviewBinding bind(View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // The lookups run in this fixed order and the first null ends the search. Only that id is
        // reported, even when later ones are also absent.
        missingId: {
            id = in.miberel.gandalf.R.id.cancel_button;
            com.google.android.material.button.MaterialButton cancelButton_v = rootView.findViewById(id);
            if (cancelButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.confirm_button;
            com.google.android.material.button.MaterialButton confirmButton_v = rootView.findViewById(id);
            if (confirmButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.dismiss_button;
            com.google.android.material.button.MaterialButton dismissButton_v = rootView.findViewById(id);
            if (dismissButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.dual_scan4_image;
            android.widget.ImageView dualScan4Image_v = rootView.findViewById(id);
            if (dualScan4Image_v == null) break missingId;
            id = in.miberel.gandalf.R.id.dual_scan5_image;
            android.widget.ImageView dualScan5Image_v = rootView.findViewById(id);
            if (dualScan5Image_v == null) break missingId;
            id = in.miberel.gandalf.R.id.first_preview;
            android.widget.ImageView firstPreview_v = rootView.findViewById(id);
            if (firstPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fourth_label;
            android.widget.TextView fourthLabel_v = rootView.findViewById(id);
            if (fourthLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fourth_preview;
            android.widget.ImageView fourthPreview_v = rootView.findViewById(id);
            if (fourthPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.second_preview;
            android.widget.ImageView secondPreview_v = rootView.findViewById(id);
            if (secondPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.third_label;
            android.widget.TextView thirdLabel_v = rootView.findViewById(id);
            if (thirdLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.third_preview;
            android.widget.ImageView thirdPreview_v = rootView.findViewById(id);
            if (thirdPreview_v == null) break missingId;
            // Reached only when all eleven lookups succeeded. The cast throws ClassCastException
            // if the layout root is not a LinearLayout.
            return new DialogPhotoPreviewBinding((LinearLayout) rootView, cancelButton_v, confirmButton_v, dismissButton_v, dualScan4Image_v, dualScan5Image_v, firstPreview_v, fourthLabel_v, fourthPreview_v, secondPreview_v, thirdLabel_v, thirdPreview_v);
        }
        // Example: a layout with cancel_button but no confirm_button leaves id holding
        // R.id.confirm_button, so the name returned here ends in "id/confirm_button". This local
        // String shares the label's name, which Java allows because labels and variables are kept
        // apart.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match the fields above. Callers get no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
