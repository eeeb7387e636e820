// View binding for layout/hg_d_n (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for layout hg_d_n: a LinearLayout root with ten children, including a CameraX
 * PreviewView, a RecyclerView, image, text and button views, and four views typed only as View.
 * bind resolves all ten before construction.
 */
public final class FragmentPopPhotoBinding {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView awbRecyclerView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final androidx.camera.view.PreviewView cameraPreview;
    public final android.widget.ImageView cameraToggleButton;
    /**
     * capture, done, help and loaderLayout are plain View fields, so bind accepts any widget type
     * under those ids, and callers cast if they need more.
     */
    public final android.view.View capture;
    public final android.view.View done;
    public final android.widget.TextView guidelineTv;
    public final android.view.View help;
    public final android.view.View loaderLayout;
    public final com.google.android.material.button.MaterialButton stopButton;

    /**
     * Parameters match the order of the constructor call in bind. Swapping two of the four plain
     * View slots would compile yet put a view into the wrong field.
     */
    private FragmentPopPhotoBinding(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView awbRecyclerView_v, com.google.android.material.button.MaterialButton backButton_v, androidx.camera.view.PreviewView cameraPreview_v, android.widget.ImageView cameraToggleButton_v, android.view.View capture_v, android.view.View done_v, android.widget.TextView guidelineTv_v, android.view.View help_v, android.view.View loaderLayout_v, com.google.android.material.button.MaterialButton stopButton_v) {
        this.rootView = rootView;
        this.awbRecyclerView = awbRecyclerView_v;
        this.backButton = backButton_v;
        this.cameraPreview = cameraPreview_v;
        this.cameraToggleButton = cameraToggleButton_v;
        this.capture = capture_v;
        this.done = done_v;
        this.guidelineTv = guidelineTv_v;
        this.help = help_v;
        this.loaderLayout = loaderLayout_v;
        this.stopButton = stopButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPopPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Keeps attach false during inflation so the root rather than parent is returned, then adds it
     * by hand; attachToParent true with a null parent throws NullPointerException.
     */
    public static FragmentPopPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_n, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Ten lookups run in field order, and id is set before each, so the labelled block exits with
     * id naming the first view not found. Example: with awb_recycler_view and back_button present
     * but camera_preview absent, the third lookup breaks out and the message reports
     * camera_preview.
     */
    public static FragmentPopPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.awb_recycler_view;
            androidx.recyclerview.widget.RecyclerView awbRecyclerView_v = rootView.findViewById(id);
            if (awbRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            androidx.camera.view.PreviewView cameraPreview_v = rootView.findViewById(id);
            if (cameraPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_toggle_button;
            android.widget.ImageView cameraToggleButton_v = rootView.findViewById(id);
            if (cameraToggleButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture;
            android.view.View capture_v = rootView.findViewById(id);
            if (capture_v == null) break missingId;
            id = in.miberel.gandalf.R.id.done;
            android.view.View done_v = rootView.findViewById(id);
            if (done_v == null) break missingId;
            id = in.miberel.gandalf.R.id.guideline_tv;
            android.widget.TextView guidelineTv_v = rootView.findViewById(id);
            if (guidelineTv_v == null) break missingId;
            // help is the same R.id constant that FragmentPickupScannerBinding looks up; ids are
            // global to the app, and only the layout decides which view carries it.
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader_layout;
            android.view.View loaderLayout_v = rootView.findViewById(id);
            if (loaderLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.stop_button;
            com.google.android.material.button.MaterialButton stopButton_v = rootView.findViewById(id);
            if (stopButton_v == null) break missingId;
            // Casting the root happens last, so a root that is not a LinearLayout throws
            // ClassCastException only after all ten children were found.
            return new FragmentPopPhotoBinding((LinearLayout) rootView, awbRecyclerView_v, backButton_v, cameraPreview_v, cameraToggleButton_v, capture_v, done_v, guidelineTv_v, help_v, loaderLayout_v, stopButton_v);
        }
        // The failed id becomes a package:type/entry string for the message; an unknown id raises
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
