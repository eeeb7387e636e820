// View binding for layout/qf_d_t (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.rf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentPodPhotoBinding {
    private final LinearLayout rootView;
    public final android.view.View b;
    public final android.view.View e;
    public final android.widget.ImageView g;
    public final android.widget.TextView i;
    public final android.view.View j;
    public final androidx.recyclerview.widget.RecyclerView k;
    public final com.microsoft.clarity.rf.FragmentPodPhotoCameraPreviewBinding cameraPreview;
    public final com.microsoft.clarity.rf.FragmentPodPhotoCaptureBinding capture;
    public final com.microsoft.clarity.rf.FragmentPodPhotoDoneBinding done;
    public final com.microsoft.clarity.rf.FragmentPodPhotoHelpBinding help;

    private FragmentPodPhotoBinding(LinearLayout rootView, android.view.View b_v, android.view.View e_v, android.widget.ImageView g_v, android.widget.TextView i_v, android.view.View j_v, androidx.recyclerview.widget.RecyclerView k_v, com.microsoft.clarity.rf.FragmentPodPhotoCameraPreviewBinding cameraPreview_v, com.microsoft.clarity.rf.FragmentPodPhotoCaptureBinding capture_v, com.microsoft.clarity.rf.FragmentPodPhotoDoneBinding done_v, com.microsoft.clarity.rf.FragmentPodPhotoHelpBinding help_v) {
        this.rootView = rootView;
        this.b = b_v;
        this.e = e_v;
        this.g = g_v;
        this.i = i_v;
        this.j = j_v;
        this.k = k_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.done = done_v;
        this.help = help_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPodPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPodPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_t, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPodPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.b;
            android.view.View b_v = rootView.findViewById(id);
            if (b_v == null) break missingId;
            id = in.miberel.gandalf.R.id.e;
            android.view.View e_v = rootView.findViewById(id);
            if (e_v == null) break missingId;
            id = in.miberel.gandalf.R.id.g;
            android.widget.ImageView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.i;
            android.widget.TextView i_v = rootView.findViewById(id);
            if (i_v == null) break missingId;
            id = in.miberel.gandalf.R.id.j;
            android.view.View j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.k;
            androidx.recyclerview.widget.RecyclerView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            View cameraPreview_ = rootView.findViewById(id);
            if (cameraPreview_ == null) break missingId;
            com.microsoft.clarity.rf.FragmentPodPhotoCameraPreviewBinding cameraPreview_v = com.microsoft.clarity.rf.FragmentPodPhotoCameraPreviewBinding.bind(cameraPreview_);
            id = in.miberel.gandalf.R.id.capture;
            View capture_ = rootView.findViewById(id);
            if (capture_ == null) break missingId;
            com.microsoft.clarity.rf.FragmentPodPhotoCaptureBinding capture_v = com.microsoft.clarity.rf.FragmentPodPhotoCaptureBinding.bind(capture_);
            id = in.miberel.gandalf.R.id.done;
            View done_ = rootView.findViewById(id);
            if (done_ == null) break missingId;
            com.microsoft.clarity.rf.FragmentPodPhotoDoneBinding done_v = com.microsoft.clarity.rf.FragmentPodPhotoDoneBinding.bind(done_);
            id = in.miberel.gandalf.R.id.help;
            View help_ = rootView.findViewById(id);
            if (help_ == null) break missingId;
            com.microsoft.clarity.rf.FragmentPodPhotoHelpBinding help_v = com.microsoft.clarity.rf.FragmentPodPhotoHelpBinding.bind(help_);
            return new FragmentPodPhotoBinding((LinearLayout) rootView, b_v, e_v, g_v, i_v, j_v, k_v, cameraPreview_v, capture_v, done_v, help_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
