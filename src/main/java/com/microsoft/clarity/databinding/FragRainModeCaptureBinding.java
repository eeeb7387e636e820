// View binding for layout/fragment_rain_mode_capture (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the capture screen: two buttons, a camera image, a progress bar, two untyped views, and a
 * nested binding for an included error layout. bind resolves the six plain views first and then
 * hands the included view to the nested binding.
 */
public final class FragRainModeCaptureBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnRetake;
    public final com.google.android.material.button.MaterialButton btnSubmit;
    /**
     * Typed as plain View, so any widget under capture_hint is accepted without a cast failure,
     * and callers get only the View API.
     */
    public final android.view.View captureHint;
    public final android.widget.ImageView ivCamera;
    /**
     * Also a plain View, so only View methods are available without a cast.
     */
    public final android.view.View layoutContent;
    public final android.widget.ProgressBar progressBar;
    /**
     * A complete binding for the included error layout, built from the view found under
     * error_layout. Its own children are reached through it, not through fields here.
     */
    public final com.microsoft.clarity.databinding.FragRainModeCaptureErrorLayoutBinding errorLayout;

    /**
     * Private; bind is the only caller, passing views that are all non-null, including the nested
     * binding.
     */
    private FragRainModeCaptureBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnRetake_v, com.google.android.material.button.MaterialButton btnSubmit_v, android.view.View captureHint_v, android.widget.ImageView ivCamera_v, android.view.View layoutContent_v, android.widget.ProgressBar progressBar_v, com.microsoft.clarity.databinding.FragRainModeCaptureErrorLayoutBinding errorLayout_v) {
        this.rootView = rootView;
        this.btnRetake = btnRetake_v;
        this.btnSubmit = btnSubmit_v;
        this.captureHint = captureHint_v;
        this.ivCamera = ivCamera_v;
        this.layoutContent = layoutContent_v;
        this.progressBar = progressBar_v;
        this.errorLayout = errorLayout_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragRainModeCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater returns the capture layout root because attachToRoot is false. Attaching is
     * done separately and needs a non-null parent.
     */
    public static FragRainModeCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_rain_mode_capture, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Six typed lookups run in order, then the included view. The first one returning null decides
     * which id the exception names.
     */
    public static FragRainModeCaptureBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_retake;
            com.google.android.material.button.MaterialButton btnRetake_v = rootView.findViewById(id);
            if (btnRetake_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_submit;
            com.google.android.material.button.MaterialButton btnSubmit_v = rootView.findViewById(id);
            if (btnSubmit_v == null) break missingId;
            id = in.miberel.gandalf.R.id.capture_hint;
            android.view.View captureHint_v = rootView.findViewById(id);
            if (captureHint_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_camera;
            android.widget.ImageView ivCamera_v = rootView.findViewById(id);
            if (ivCamera_v == null) break missingId;
            id = in.miberel.gandalf.R.id.layout_content;
            android.view.View layoutContent_v = rootView.findViewById(id);
            if (layoutContent_v == null) break missingId;
            // findViewById searches the whole tree, including the included error layout, and
            // returns the first match it finds.
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            // The included layout must be findable by error_layout. Without it, the break reports
            // error_layout itself.
            id = in.miberel.gandalf.R.id.error_layout;
            View errorLayout_ = rootView.findViewById(id);
            if (errorLayout_ == null) break missingId;
            // The nested bind treats the included view as its root. It casts that view to
            // LinearLayout and requires tv_error inside it, and its own exception names tv_error
            // if that is absent.
            com.microsoft.clarity.databinding.FragRainModeCaptureErrorLayoutBinding errorLayout_v = com.microsoft.clarity.databinding.FragRainModeCaptureErrorLayoutBinding.bind(errorLayout_);
            // Reached only after the nested binding was built, so errorLayout is never null.
            return new FragRainModeCaptureBinding((LinearLayout) rootView, btnRetake_v, btnSubmit_v, captureHint_v, ivCamera_v, layoutContent_v, progressBar_v, errorLayout_v);
        }
        // Resolves the failed id to its resource name for the message. Only ids checked in this
        // method reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
