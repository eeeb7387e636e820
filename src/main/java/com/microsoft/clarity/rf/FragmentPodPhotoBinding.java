// View binding for layout/qf_d_t (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout qf_d_t. Its lookups use short IDs without the fm_ prefix, such as camera_preview,
 * capture, done and help, next to single-letter ones. Unlike most bindings shown here, it has no a
 * or c alias, so callers use inflate or bind.
 */
public final class FragmentPodPhotoBinding {
    private final LinearLayout rootView;
    public final android.view.View b;
    /**
     * Holds the PreviewView found under camera_preview. It is the only field typed for the camera
     * preview; capture, done and help are kept as plain View.
     */
    public final androidx.camera.view.PreviewView cameraPreview;
    public final android.view.View capture;
    public final android.view.View done;
    public final android.view.View e;
    public final android.widget.ImageView g;
    public final android.view.View help;
    public final android.widget.TextView i;
    public final android.view.View j;
    public final androidx.recyclerview.widget.RecyclerView k;

    /**
     * The parameters mirror the field order and the lookup order in bind. A change to one must be
     * repeated in the other two.
     */
    private FragmentPodPhotoBinding(LinearLayout rootView, android.view.View b_v, androidx.camera.view.PreviewView cameraPreview_v, android.view.View capture_v, android.view.View done_v, android.view.View e_v, android.widget.ImageView g_v, android.view.View help_v, android.widget.TextView i_v, android.view.View j_v, androidx.recyclerview.widget.RecyclerView k_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.done = done_v;
        this.e = e_v;
        this.g = g_v;
        this.help = help_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static FragmentPodPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and then added explicitly when attachToParent is
     * true. Callers must pass a real parent whenever that flag is set.
     */
    public static FragmentPodPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_t, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Ten lookups run in field order: b, camera_preview, capture, done, e, g, help, i, j, k.
     * Because id is updated just before each one, breaking out on the first null leaves that ID
     * for the error message. Later views are never searched, so only one missing ID is reported
     * per failure.
     */
    public static FragmentPodPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            // A view under camera_preview that is not a PreviewView throws ClassCastException at
            // this assignment, not the missing-view exception.
            androidx.camera.view.PreviewView cameraPreview_v = rootView.findViewById(id);
            if (cameraPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture;
            android.view.View capture_v = rootView.findViewById(id);
            if (capture_v == null) break missingId;
            id = in.miberel.gandalf.R.id.done;
            android.view.View done_v = rootView.findViewById(id);
            if (done_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.g;
            android.widget.ImageView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help;
            android.view.View help_v = rootView.findViewById(id);
            if (help_v == null) break missingId;
            id = in.miberel.gandalf.R.id.i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.k;
            androidx.recyclerview.widget.RecyclerView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            // The root cast needs the layout to start with a LinearLayout.
            return new FragmentPodPhotoBinding((LinearLayout) rootView, b_v, cameraPreview_v, capture_v, done_v, e_v, g_v, help_v, i_v, j_v, k_v);
        }
        // Runs only when a lookup breaks out of the block. getResourceName makes the error
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
