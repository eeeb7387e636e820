// View binding for layout/fragment_qc_kyc (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fragment_qc_kyc: a LinearLayout root with back, next and retake buttons, two
 * ImageViews, a progress bar, and title and description texts. All eight children are resolved in
 * bind, so an instance never holds a null field.
 */
public final class FragmentQcKycBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnBack;
    public final com.google.android.material.button.MaterialButton btnNext;
    public final com.google.android.material.button.MaterialButton btnRetake;
    public final android.widget.ImageView ivFirstImage;
    public final android.widget.ImageView ivSecondImage;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvTitle;

    private FragmentQcKycBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnBack_v, com.google.android.material.button.MaterialButton btnNext_v, com.google.android.material.button.MaterialButton btnRetake_v, android.widget.ImageView ivFirstImage_v, android.widget.ImageView ivSecondImage_v, android.widget.ProgressBar progressBar_v, android.widget.TextView tvDescription_v, android.widget.TextView tvTitle_v) {
        this.rootView = rootView;
        this.btnBack = btnBack_v;
        this.btnNext = btnNext_v;
        this.btnRetake = btnRetake_v;
        this.ivFirstImage = ivFirstImage_v;
        this.ivSecondImage = ivSecondImage_v;
        this.progressBar = progressBar_v;
        this.tvDescription = tvDescription_v;
        this.tvTitle = tvTitle_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means no layout params from a container and no attachment.
     */
    public static FragmentQcKycBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false lets the root pick up parent's layout params while the root
     * itself is returned. addView then attaches it if asked, which requires a non-null parent.
     */
    public static FragmentQcKycBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_qc_kyc, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run btn_back, btn_next, btn_retake, iv_first_image, iv_second_image, progress_bar,
     * tv_description, tv_title, and id tracks the current one, so a break reports the first
     * missing view. Example: a layout with both ImageViews but no progress_bar passes five
     * lookups, and the NullPointerException names progress_bar, leaving tv_description and
     * tv_title unchecked.
     */
    public static FragmentQcKycBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_back;
            com.google.android.material.button.MaterialButton btnBack_v = rootView.findViewById(id);
            if (btnBack_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_next;
            com.google.android.material.button.MaterialButton btnNext_v = rootView.findViewById(id);
            if (btnNext_v == null) break missingId;
            id = in.miberel.gandalf.R.id.btn_retake;
            com.google.android.material.button.MaterialButton btnRetake_v = rootView.findViewById(id);
            if (btnRetake_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_first_image;
            android.widget.ImageView ivFirstImage_v = rootView.findViewById(id);
            if (ivFirstImage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_second_image;
            android.widget.ImageView ivSecondImage_v = rootView.findViewById(id);
            if (ivSecondImage_v == null) break missingId;
            // progress_bar is the same id constant used by several other bindings here, but only
            // this root's tree is searched, so a progress_bar elsewhere does not satisfy it.
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_description;
            android.widget.TextView tvDescription_v = rootView.findViewById(id);
            if (tvDescription_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_title;
            android.widget.TextView tvTitle_v = rootView.findViewById(id);
            if (tvTitle_v == null) break missingId;
            // The cast to LinearLayout is not checked until here, so a different root type fails
            // with ClassCastException after all eight finds succeed.
            return new FragmentQcKycBinding((LinearLayout) rootView, btnBack_v, btnNext_v, btnRetake_v, ivFirstImage_v, ivSecondImage_v, progressBar_v, tvDescription_v, tvTitle_v);
        }
        // Looks up the name of the failed id for the message; an id not present in these resources
        // throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
