// View binding for layout/qf_d_v (written in the style view binding generates; no data-binding processor runs).
package com.miberel.gandalf.ecom.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the seller OTP-validation layout's twenty-two views: generate, submit, reload and back
 * buttons, the OTP input and prompt, resend and timer views, contact and address texts, two
 * progress indicators and three count labels.
 */
public final class FragmentSellerOtpValidationBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton generateButton;
    /**
     * A plain View field, not a boolean; it holds the view with id is_selected.
     */
    public final android.view.View isSelected;
    /**
     * Typed TextView, so callers read the entered text through getText and have no EditText-only
     * methods without a cast.
     */
    public final android.widget.TextView otpInput;
    public final android.widget.TextView otpPrompt;
    /**
     * One of two progress indicators bound here: progressBar from progress_bar, and otpLoader from
     * otp_loader.
     */
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.button.MaterialButton reloadButton;
    /**
     * Typed FrameLayout, the only container type among these fields.
     */
    public final android.widget.FrameLayout resendContainer;
    public final android.widget.TextView resendText;
    public final android.widget.TextView statusMessage;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final android.view.View timerRow;
    public final android.widget.TextView titleText;
    public final android.widget.TextView emailText;
    public final android.widget.TextView phoneText;
    public final android.widget.TextView maskedPhone;
    public final android.widget.TextView addressLabel;
    public final android.widget.TextView addressText;
    public final android.widget.ProgressBar otpLoader;
    /**
     * The three count labels are plain TextViews; any number shown in them is set as text from
     * outside the binding.
     */
    public final android.widget.TextView scannedCount;
    public final android.widget.TextView manualCount;
    public final android.widget.TextView pendingCount;

    /**
     * Takes the views in field order, and bind passes them positionally, so reordering parameters
     * without reordering that call would put views into the wrong fields, which the compiler
     * catches only where the types differ.
     */
    private FragmentSellerOtpValidationBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, com.google.android.material.button.MaterialButton generateButton_v, android.view.View isSelected_v, android.widget.TextView otpInput_v, android.widget.TextView otpPrompt_v, android.widget.ProgressBar progressBar_v, com.google.android.material.button.MaterialButton reloadButton_v, android.widget.FrameLayout resendContainer_v, android.widget.TextView resendText_v, android.widget.TextView statusMessage_v, com.google.android.material.button.MaterialButton submitButton_v, android.view.View timerRow_v, android.widget.TextView titleText_v, android.widget.TextView emailText_v, android.widget.TextView phoneText_v, android.widget.TextView maskedPhone_v, android.widget.TextView addressLabel_v, android.widget.TextView addressText_v, android.widget.ProgressBar otpLoader_v, android.widget.TextView scannedCount_v, android.widget.TextView manualCount_v, android.widget.TextView pendingCount_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.generateButton = generateButton_v;
        this.isSelected = isSelected_v;
        this.otpInput = otpInput_v;
        this.otpPrompt = otpPrompt_v;
        this.progressBar = progressBar_v;
        this.reloadButton = reloadButton_v;
        this.resendContainer = resendContainer_v;
        this.resendText = resendText_v;
        this.statusMessage = statusMessage_v;
        this.submitButton = submitButton_v;
        this.timerRow = timerRow_v;
        this.titleText = titleText_v;
        this.emailText = emailText_v;
        this.phoneText = phoneText_v;
        this.maskedPhone = maskedPhone_v;
        this.addressLabel = addressLabel_v;
        this.addressText = addressText_v;
        this.otpLoader = otpLoader_v;
        this.scannedCount = scannedCount_v;
        this.manualCount = manualCount_v;
        this.pendingCount = pendingCount_v;
    }

    /**
     * Returns the root that bind received, typed LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given layout params from a container.
     */
    public static FragmentSellerOtpValidationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSellerOtpValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses parent only to build layout params while inflating; attaching waits for the next
        // line.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.qf_d_v, parent, false);
        // Adding the root here rather than through inflate keeps the returned view the layout
        // root, which bind needs to cast and search.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up twenty-two views in field order and throws on the first one missing.
     */
    public static FragmentSellerOtpValidationBinding bind(View rootView) {
        int id;
        // id is reassigned before every findViewById, so after a break it holds exactly the id
        // that was not found.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.generate_button;
            com.google.android.material.button.MaterialButton generateButton_v = rootView.findViewById(id);
            if (generateButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.is_selected;
            android.view.View isSelected_v = rootView.findViewById(id);
            if (isSelected_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_input;
            android.widget.TextView otpInput_v = rootView.findViewById(id);
            if (otpInput_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_prompt;
            android.widget.TextView otpPrompt_v = rootView.findViewById(id);
            if (otpPrompt_v == null) break missingId;
            // progress_bar is also bound by the recipient-detail binding; the id is shared, but
            // findViewById searches only this root's subtree, so each binding gets its own
            // layout's view.
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.reload_button;
            com.google.android.material.button.MaterialButton reloadButton_v = rootView.findViewById(id);
            if (reloadButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.resend_container;
            android.widget.FrameLayout resendContainer_v = rootView.findViewById(id);
            if (resendContainer_v == null) break missingId;
            id = in.miberel.gandalf.R.id.resend_text;
            android.widget.TextView resendText_v = rootView.findViewById(id);
            if (resendText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_message;
            android.widget.TextView statusMessage_v = rootView.findViewById(id);
            if (statusMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            // Found as a plain View, so any view type under timer_row in the layout is accepted.
            id = in.miberel.gandalf.R.id.timer_row;
            android.view.View timerRow_v = rootView.findViewById(id);
            if (timerRow_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title_text;
            android.widget.TextView titleText_v = rootView.findViewById(id);
            if (titleText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.email_text;
            android.widget.TextView emailText_v = rootView.findViewById(id);
            if (emailText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.phone_text;
            android.widget.TextView phoneText_v = rootView.findViewById(id);
            if (phoneText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.masked_phone;
            android.widget.TextView maskedPhone_v = rootView.findViewById(id);
            if (maskedPhone_v == null) break missingId;
            id = in.miberel.gandalf.R.id.address_label;
            android.widget.TextView addressLabel_v = rootView.findViewById(id);
            if (addressLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.address_text;
            android.widget.TextView addressText_v = rootView.findViewById(id);
            if (addressText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_loader;
            android.widget.ProgressBar otpLoader_v = rootView.findViewById(id);
            if (otpLoader_v == null) break missingId;
            id = in.miberel.gandalf.R.id.scanned_count;
            android.widget.TextView scannedCount_v = rootView.findViewById(id);
            if (scannedCount_v == null) break missingId;
            id = in.miberel.gandalf.R.id.manual_count;
            android.widget.TextView manualCount_v = rootView.findViewById(id);
            if (manualCount_v == null) break missingId;
            // The last lookup; passing it means all twenty-two views are present.
            id = in.miberel.gandalf.R.id.pending_count;
            android.widget.TextView pendingCount_v = rootView.findViewById(id);
            if (pendingCount_v == null) break missingId;
            // The cast to LinearLayout throws ClassCastException if the layout's root is another
            // type, even though every child was found.
            return new FragmentSellerOtpValidationBinding((LinearLayout) rootView, backButton_v, generateButton_v, isSelected_v, otpInput_v, otpPrompt_v, progressBar_v, reloadButton_v, resendContainer_v, resendText_v, statusMessage_v, submitButton_v, timerRow_v, titleText_v, emailText_v, phoneText_v, maskedPhone_v, addressLabel_v, addressText_v, otpLoader_v, scannedCount_v, manualCount_v, pendingCount_v);
        }
        // For example, a layout without masked_phone fails here, after the fifteen lookups before
        // it succeeded, with a message naming the masked_phone id in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
