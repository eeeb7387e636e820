// View binding for layout/hg_d_r (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for layout hg_d_r: holds the ten views bind() requires, among them a camera PreviewView,
 * a RecyclerView photo list, a ProgressBar, an ImageView and a TextView.
 */
public final class FragmentTakeQcPhotoBinding {
    private final LinearLayout rootView;
    /**
     * back, capture, captureFrame, help and submit are kept as plain View, so any view type in the
     * layout satisfies them, while cameraPreview, flash, hint, photoList and progress must be the
     * declared widget types or the assignment from findViewById fails with ClassCastException.
     */
    public final android.view.View back;
    public final androidx.camera.view.PreviewView cameraPreview;
    public final android.view.View capture;
    public final android.view.View captureFrame;
    public final android.widget.ImageView flash;
    public final android.view.View help;
    public final android.widget.TextView hint;
    public final androidx.recyclerview.widget.RecyclerView photoList;
    public final android.widget.ProgressBar progress;
    public final android.view.View submit;

    private FragmentTakeQcPhotoBinding(LinearLayout rootView, android.view.View back_v, androidx.camera.view.PreviewView cameraPreview_v, android.view.View capture_v, android.view.View captureFrame_v, android.widget.ImageView flash_v, android.view.View help_v, android.widget.TextView hint_v, androidx.recyclerview.widget.RecyclerView photoList_v, android.widget.ProgressBar progress_v, android.view.View submit_v) {
        this.rootView = rootView;
        this.back = back_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.captureFrame = captureFrame_v;
        this.flash = flash_v;
        this.help = help_v;
        this.hint = hint_v;
        this.photoList = photoList_v;
        this.progress = progress_v;
        this.submit = submit_v;
    }

    /**
     * Returns the view passed to bind(), which must be a LinearLayout because bind() casts it.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTakeQcPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater; parent only supplies layout params, and when
     * attachToParent is true the root is added with addView, which needs a non-null parent.
     */
    public static FragmentTakeQcPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_r, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks the ten IDs in the order the fields are declared and stops at the first that is
     * absent; for example, if both flash and submit are missing, id is left at flash when the
     * block is exited, and only flash is named.
     */
    public static FragmentTakeQcPhotoBinding bind(View rootView) {
        int id;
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
            id = in.miberel.gandalf.R.id.capture_frame;
            android.view.View captureFrame_v = rootView.findViewById(id);
            if (captureFrame_v == null) break missingId;
            id = in.miberel.gandalf.R.id.flash;
            android.widget.ImageView flash_v = rootView.findViewById(id);
            if (flash_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hint;
            android.widget.TextView hint_v = rootView.findViewById(id);
            if (hint_v == null) break missingId;
            id = in.miberel.gandalf.R.id.photo_list;
            androidx.recyclerview.widget.RecyclerView photoList_v = rootView.findViewById(id);
            if (photoList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress;
            android.widget.ProgressBar progress_v = rootView.findViewById(id);
            if (progress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit;
            android.view.View submit_v = rootView.findViewById(id);
            if (submit_v == null) break missingId;
            // Reached only when all ten lookups succeeded; the root cast here is the only check on
            // the root's type.
            return new FragmentTakeQcPhotoBinding((LinearLayout) rootView, back_v, cameraPreview_v, capture_v, captureFrame_v, flash_v, help_v, hint_v, photoList_v, progress_v, submit_v);
        }
        // The exception carries the full resource name of the first missing ID, which
        // getResourceName resolves through the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
