// View binding for layout/hg_d_n (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentPopPhotoBinding {
    private final LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView awbRecyclerView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.ImageView cameraToggleButton;
    public final android.widget.TextView guidelineTv;
    public final android.view.View loaderLayout;
    public final com.google.android.material.button.MaterialButton stopButton;
    public final com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCameraPreviewBinding cameraPreview;
    public final com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCaptureBinding capture;
    public final com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoDoneBinding done;
    public final com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoHelpBinding help;

    private FragmentPopPhotoBinding(LinearLayout rootView, androidx.recyclerview.widget.RecyclerView awbRecyclerView_v, com.google.android.material.button.MaterialButton backButton_v, android.widget.ImageView cameraToggleButton_v, android.widget.TextView guidelineTv_v, android.view.View loaderLayout_v, com.google.android.material.button.MaterialButton stopButton_v, com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCameraPreviewBinding cameraPreview_v, com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCaptureBinding capture_v, com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoDoneBinding done_v, com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoHelpBinding help_v) {
        this.rootView = rootView;
        this.awbRecyclerView = awbRecyclerView_v;
        this.backButton = backButton_v;
        this.cameraToggleButton = cameraToggleButton_v;
        this.guidelineTv = guidelineTv_v;
        this.loaderLayout = loaderLayout_v;
        this.stopButton = stopButton_v;
        this.cameraPreview = cameraPreview_v;
        this.capture = capture_v;
        this.done = done_v;
        this.help = help_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPopPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPopPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_n, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPopPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.awb_recycler_view;
            androidx.recyclerview.widget.RecyclerView awbRecyclerView_v = rootView.findViewById(id);
            if (awbRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_toggle_button;
            android.widget.ImageView cameraToggleButton_v = rootView.findViewById(id);
            if (cameraToggleButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.guideline_tv;
            android.widget.TextView guidelineTv_v = rootView.findViewById(id);
            if (guidelineTv_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader_layout;
            android.view.View loaderLayout_v = rootView.findViewById(id);
            if (loaderLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.stop_button;
            com.google.android.material.button.MaterialButton stopButton_v = rootView.findViewById(id);
            if (stopButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.camera_preview;
            View cameraPreview_ = rootView.findViewById(id);
            if (cameraPreview_ == null) break missingId;
            com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCameraPreviewBinding cameraPreview_v = com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCameraPreviewBinding.bind(cameraPreview_);
            id = in.miberel.gandalf.R.id.capture;
            View capture_ = rootView.findViewById(id);
            if (capture_ == null) break missingId;
            com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCaptureBinding capture_v = com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoCaptureBinding.bind(capture_);
            id = in.miberel.gandalf.R.id.done;
            View done_ = rootView.findViewById(id);
            if (done_ == null) break missingId;
            com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoDoneBinding done_v = com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoDoneBinding.bind(done_);
            id = in.miberel.gandalf.R.id.help;
            View help_ = rootView.findViewById(id);
            if (help_ == null) break missingId;
            com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoHelpBinding help_v = com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoHelpBinding.bind(help_);
            return new FragmentPopPhotoBinding((LinearLayout) rootView, awbRecyclerView_v, backButton_v, cameraToggleButton_v, guidelineTv_v, loaderLayout_v, stopButton_v, cameraPreview_v, capture_v, done_v, help_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
