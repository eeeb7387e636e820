// View binding for layout/document_capture_surface (written in the style view binding generates; no data-binding processor runs).
package com.miberel.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Built only in bind, after document_preview, scan_hint and take_picture are all found, so none of
 * the three fields is ever null.
 */
public final class DocumentCaptureSurfaceBinding {
    private final LinearLayout rootView;
    public final android.view.TextureView documentPreview;
    public final android.widget.TextView scanHint;
    /**
     * Typed as plain View, so bind accepts any widget under take_picture; callers needing button
     * methods have to cast it.
     */
    public final android.view.View takePicture;

    private DocumentCaptureSurfaceBinding(LinearLayout rootView, android.view.TextureView documentPreview_v, android.widget.TextView scanHint_v, android.view.View takePicture_v) {
        this.rootView = rootView;
        this.documentPreview = documentPreview_v;
        this.scanHint = scanHint_v;
        this.takePicture = takePicture_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocumentCaptureSurfaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentCaptureSurfaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root take parent's layout params; the
        // addView below throws if attachToParent is true and parent is null.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.document_capture_surface, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DocumentCaptureSurfaceBinding bind(View rootView) {
        int id;
        // The first lookup that returns null breaks out with id still set to that view, so a
        // missing scan_hint leaves id at R.id.scan_hint and the message names it.
        missingId: {
            id = in.miberel.gandalf.R.id.document_preview;
            android.view.TextureView documentPreview_v = rootView.findViewById(id);
            if (documentPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scan_hint;
            android.widget.TextView scanHint_v = rootView.findViewById(id);
            if (scanHint_v == null) break missingId;
            id = in.miberel.gandalf.R.id.take_picture;
            android.view.View takePicture_v = rootView.findViewById(id);
            if (takePicture_v == null) break missingId;
            // The cast assumes the layout's root is a LinearLayout.
            return new DocumentCaptureSurfaceBinding((LinearLayout) rootView, documentPreview_v, scanHint_v, takePicture_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
