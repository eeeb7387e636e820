// View binding for layout/hg_d_h (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.reverse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the seven views of layout hg_d_h. It is built only by inflate or bind,
 * and bind throws rather than return a binding with a missing view.
 */
public final class FragmentEcomRevOtpBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final androidx.recyclerview.widget.RecyclerView bannerList;
    /**
     * Plain View, so any widget class under the loader id is accepted; callers can change its
     * visibility but get no progress-specific methods.
     */
    public final android.view.View loader;
    public final android.widget.TextView otpPrompt;
    /**
     * An EditText, so bind fails with ClassCastException if otp_validation_edit_text is a plain
     * TextView or another non-editable view.
     */
    public final android.widget.EditText otpValidationEditText;
    public final com.google.android.material.button.MaterialButton otpValidationResendBtn;
    public final android.widget.TextView statusText;

    /**
     * Only bind calls this, after every lookup returned non-null.
     */
    private FragmentEcomRevOtpBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, androidx.recyclerview.widget.RecyclerView bannerList_v, android.view.View loader_v, android.widget.TextView otpPrompt_v, android.widget.EditText otpValidationEditText_v, com.google.android.material.button.MaterialButton otpValidationResendBtn_v, android.widget.TextView statusText_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.bannerList = bannerList_v;
        this.loader = loader_v;
        this.otpPrompt = otpPrompt_v;
        this.otpValidationEditText = otpValidationEditText_v;
        this.otpValidationResendBtn = otpValidationResendBtn_v;
        this.statusText = statusText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEcomRevOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEcomRevOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned root is the layout itself. The parent, when
        // given, supplies layout parameters, and the next line does the attaching.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_h, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Resolves the seven ids in order and stops at the first absent one, whose id is left in the
     * local id for the error.
     */
    public static FragmentEcomRevOtpBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.banner_list;
            androidx.recyclerview.widget.RecyclerView bannerList_v = rootView.findViewById(id);
            if (bannerList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader;
            android.view.View loader_v = rootView.findViewById(id);
            if (loader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_prompt;
            android.widget.TextView otpPrompt_v = rootView.findViewById(id);
            if (otpPrompt_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_validation_edit_text;
            android.widget.EditText otpValidationEditText_v = rootView.findViewById(id);
            if (otpValidationEditText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_validation_resend_btn;
            com.google.android.material.button.MaterialButton otpValidationResendBtn_v = rootView.findViewById(id);
            if (otpValidationResendBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_text;
            android.widget.TextView statusText_v = rootView.findViewById(id);
            if (statusText_v == null) break missingId;
            // The LinearLayout cast of the root runs last, so a root of another class fails only
            // after all views were found.
            return new FragmentEcomRevOtpBinding((LinearLayout) rootView, backButton_v, bannerList_v, loader_v, otpPrompt_v, otpValidationEditText_v, otpValidationResendBtn_v, statusText_v);
        }
        // For example, with back_button and banner_list present but no loader, id holds the loader
        // id and the message ends in <package>:id/loader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
