// View binding for layout/fragment_ecom_unpicked (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for fragment_ecom_unpicked: a LinearLayout root plus six child views found once in bind,
 * so callers read fields instead of repeating findViewById. An instance exists only after every
 * lookup has succeeded, so no field is null.
 */
public final class FragmentEcomUnpickedBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnSendRemark;
    public final com.google.android.material.button.MaterialButton primaryBtn;
    public final com.google.android.material.button.MaterialButton primarySecondaryBtn;
    public final android.widget.ProgressBar progress;
    public final androidx.recyclerview.widget.RecyclerView rvRemarks;
    public final android.widget.TextView tvStatus;

    private FragmentEcomUnpickedBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnSendRemark_v, com.google.android.material.button.MaterialButton primaryBtn_v, com.google.android.material.button.MaterialButton primarySecondaryBtn_v, android.widget.ProgressBar progress_v, androidx.recyclerview.widget.RecyclerView rvRemarks_v, android.widget.TextView tvStatus_v) {
        this.rootView = rootView;
        this.btnSendRemark = btnSendRemark_v;
        this.primaryBtn = primaryBtn_v;
        this.primarySecondaryBtn = primarySecondaryBtn_v;
        this.progress = progress_v;
        this.rvRemarks = rvRemarks_v;
        this.tvStatus = tvStatus_v;
    }

    /**
     * Returns the root passed to bind, already cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEcomUnpickedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false, so the root still takes layout params from parent but
     * the root itself, not parent, is returned. It is then added by hand, so parent must be
     * non-null whenever attachToParent is true.
     */
    public static FragmentEcomUnpickedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_ecom_unpicked, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup first stores its id and then breaks out on null, so the first absent view in
     * this order is the one reported. If btn_send_remark is found but primary_btn is not, the
     * message names primary_btn and the last four ids are never searched.
     */
    public static FragmentEcomUnpickedBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_send_remark;
            com.google.android.material.button.MaterialButton btnSendRemark_v = rootView.findViewById(id);
            if (btnSendRemark_v == null) break missingId;
            id = in.miberel.gandalf.R.id.primary_btn;
            com.google.android.material.button.MaterialButton primaryBtn_v = rootView.findViewById(id);
            if (primaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.primary_secondary_btn;
            com.google.android.material.button.MaterialButton primarySecondaryBtn_v = rootView.findViewById(id);
            if (primarySecondaryBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress;
            android.widget.ProgressBar progress_v = rootView.findViewById(id);
            if (progress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rv_remarks;
            androidx.recyclerview.widget.RecyclerView rvRemarks_v = rootView.findViewById(id);
            if (rvRemarks_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_status;
            android.widget.TextView tvStatus_v = rootView.findViewById(id);
            if (tvStatus_v == null) break missingId;
            // Throws ClassCastException if the root is not a LinearLayout, even when all six
            // children exist.
            return new FragmentEcomUnpickedBinding((LinearLayout) rootView, btnSendRemark_v, primaryBtn_v, primarySecondaryBtn_v, progress_v, rvRemarks_v, tvStatus_v);
        }
        // getResourceName builds the package:type/entry name of the failed id for the message; an
        // id unknown to these resources raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
