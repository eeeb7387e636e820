// View binding for layout/qf_d_r (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the packet-photo layout: a camera preview, capture and flash controls, a description, a
 * photo list and a submit label, plus back, help, capture-info and loader views kept as plain
 * View.
 */
public final class FragmentPacketPhotoBinding {
    private final LinearLayout rootView;
    /**
     * Typed View rather than a widget class, so callers can set visibility and click listeners but
     * reach nothing widget-specific without a cast.
     */
    public final android.view.View back;
    /**
     * A CameraX PreviewView; the binding only finds it, and nothing here connects a camera to it.
     */
    public final androidx.camera.view.PreviewView cameraPreview;
    public final android.view.View capture;
    public final android.view.View captureInfo;
    public final android.widget.TextView description;
    public final android.widget.ImageView flash;
    public final android.view.View help;
    public final android.view.View loader;
    public final androidx.recyclerview.widget.RecyclerView photoList;
    public final android.widget.TextView submit;

    private FragmentPacketPhotoBinding(LinearLayout rootView, android.view.View back_v, androidx.camera.view.PreviewView cameraPreview_v, android.view.View capture_v, android.view.View captureInfo_v, android.widget.TextView description_v, android.widget.ImageView flash_v, android.view.View help_v, android.view.View loader_v, androidx.recyclerview.widget.RecyclerView photoList_v, android.widget.TextView submit_v) {
        this.rootView = rootView;
        this.back = back_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.captureInfo = captureInfo_v;
        this.description = description_v;
        this.flash = flash_v;
        this.help = help_v;
        this.loader = loader_v;
        this.photoList = photoList_v;
        this.submit = submit_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPacketPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params but never attaches there; the root is added by
     * hand when asked, so bind always gets the layout root.
     */
    public static FragmentPacketPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_r, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPacketPhotoBinding bind(View rootView) {
        int id;
        // The ten lookups run in field order inside the labeled block, and a null at any step
        // breaks out with id still set to that view's id.
        missingId: {
            id = in.miberel.gandalf.R.id.back;
            android.view.View back_v = rootView.findViewById(id);
            if (back_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            androidx.camera.view.PreviewView cameraPreview_v = rootView.findViewById(id);
            if (cameraPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture;
            android.view.View capture_v = rootView.findViewById(id);
            if (capture_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture_info;
            android.view.View captureInfo_v = rootView.findViewById(id);
            if (captureInfo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.description;
            android.widget.TextView description_v = rootView.findViewById(id);
            if (description_v == null) break missingId;
            id = in.miberel.gandalf.R.id.flash;
            android.widget.ImageView flash_v = rootView.findViewById(id);
            if (flash_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader;
            android.view.View loader_v = rootView.findViewById(id);
            if (loader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.photo_list;
            androidx.recyclerview.widget.RecyclerView photoList_v = rootView.findViewById(id);
            if (photoList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit;
            android.widget.TextView submit_v = rootView.findViewById(id);
            if (submit_v == null) break missingId;
            // Constructed only after every lookup returned non-null, so no field of a returned
            // binding is null.
            return new FragmentPacketPhotoBinding((LinearLayout) rootView, back_v, cameraPreview_v, capture_v, captureInfo_v, description_v, flash_v, help_v, loader_v, photoList_v, submit_v);
        }
        // Turns the stored id back into its resource name, for example one ending in
        // id/capture_info when that view is missing, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
