// View binding for layout/fragment_take_qc_photo (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the nine views that bind found under the root, plus the root itself.
 */
public final class FragmentTakeQcPhotoBinding {
    /**
     * The cast happens in bind, so a layout whose root is not a LinearLayout fails there with
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final android.view.View back;
    public final androidx.camera.view.PreviewView cameraPreview;
    public final android.view.View capture;
    public final androidx.constraintlayout.widget.ConstraintLayout click;
    public final android.view.View done;
    public final android.widget.ImageView flashButton;
    public final androidx.recyclerview.widget.RecyclerView photosList;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView title;

    /**
     * Private, so bind is the only way to construct one, and it runs only after every lookup
     * succeeded; every public field is therefore non-null.
     */
    private FragmentTakeQcPhotoBinding(LinearLayout rootView, android.view.View back_v, androidx.camera.view.PreviewView cameraPreview_v, android.view.View capture_v, androidx.constraintlayout.widget.ConstraintLayout click_v, android.view.View done_v, android.widget.ImageView flashButton_v, androidx.recyclerview.widget.RecyclerView photosList_v, android.widget.ProgressBar progressBar_v, android.widget.TextView title_v) {
        this.rootView = rootView;
        this.back = back_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.click = click_v;
        this.done = done_v;
        this.flashButton = flashButton_v;
        this.photosList = photosList_v;
        this.progressBar = progressBar_v;
        this.title = title_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot resolve the root's layout_ attributes against any
     * container.
     */
    public static FragmentTakeQcPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is always passed with attach false so its layout params apply, and adding is done
     * by hand only when requested; a null parent with attachToParent true throws at addView.
     */
    public static FragmentTakeQcPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_take_qc_photo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks ids up in field order and stops at the first one absent, so only one missing view is
     * ever reported per call.
     */
    public static FragmentTakeQcPhotoBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup skip the return, leaving id set to the id that
        // was not found.
        missingId: {
            id = in.miberel.gandalf.R.id.back;
            // A view that has the id but a different class fails the typed assignment with
            // ClassCastException, not with the missing-view error.
            android.view.View back_v = rootView.findViewById(id);
            if (back_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            androidx.camera.view.PreviewView cameraPreview_v = rootView.findViewById(id);
            if (cameraPreview_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture;
            android.view.View capture_v = rootView.findViewById(id);
            if (capture_v == null) break missingId;
            id = in.miberel.gandalf.R.id.click;
            androidx.constraintlayout.widget.ConstraintLayout click_v = rootView.findViewById(id);
            if (click_v == null) break missingId;
            id = in.miberel.gandalf.R.id.done;
            android.view.View done_v = rootView.findViewById(id);
            if (done_v == null) break missingId;
            id = in.miberel.gandalf.R.id.flash_button;
            android.widget.ImageView flashButton_v = rootView.findViewById(id);
            if (flashButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.photos_list;
            androidx.recyclerview.widget.RecyclerView photosList_v = rootView.findViewById(id);
            if (photosList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            // Reached only when all nine lookups returned a view.
            return new FragmentTakeQcPhotoBinding((LinearLayout) rootView, back_v, cameraPreview_v, capture_v, click_v, done_v, flashButton_v, photosList_v, progressBar_v, title_v);
        }
        // For example, if only camera_preview were absent, id holds that id, and the message names
        // it in getResourceName's package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
