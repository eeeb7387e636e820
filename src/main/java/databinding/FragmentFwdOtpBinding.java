// View binding for layout/fragment_fwd_otp (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fragment_fwd_otp layout: three MaterialButtons, two TextViews, an EditText and a
 * ProgressBar under a LinearLayout root, all required and looked up once in bind.
 */
public final class FragmentFwdOtpBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton helplineButton;
    public final android.widget.TextView otpInstructionText;
    public final android.widget.TextView otpStatusText;
    /**
     * Typed as EditText, so bind throws ClassCastException if the view with
     * otp_validation_edit_text is any other View type.
     */
    public final android.widget.EditText otpValidationEditText;
    public final com.google.android.material.button.MaterialButton proceedButton;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.button.MaterialButton resendCodeButton;

    /**
     * Receives views in bind's lookup order; the three MaterialButtons share a type, so swapping
     * helpline, proceed and resend arguments would compile but misroute the fields.
     */
    private FragmentFwdOtpBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton helplineButton_v, android.widget.TextView otpInstructionText_v, android.widget.TextView otpStatusText_v, android.widget.EditText otpValidationEditText_v, com.google.android.material.button.MaterialButton proceedButton_v, android.widget.ProgressBar progressBar_v, com.google.android.material.button.MaterialButton resendCodeButton_v) {
        this.rootView = rootView;
        this.helplineButton = helplineButton_v;
        this.otpInstructionText = otpInstructionText_v;
        this.otpStatusText = otpStatusText_v;
        this.otpValidationEditText = otpValidationEditText_v;
        this.proceedButton = proceedButton_v;
        this.progressBar = progressBar_v;
        this.resendCodeButton = resendCodeButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFwdOtpBinding inflate(LayoutInflater inflater) {
        // Detached inflation: no parent is given, so the root's layout_ attributes are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    public static FragmentFwdOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because inflating with true would return the
        // parent, and bind needs the inflated root itself.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_fwd_otp, parent, false);
        // Attaching is done by hand after inflation, so a null parent with attachToParent true
        // throws a NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFwdOtpBinding bind(View rootView) {
        int id;
        // Seven lookups in field order; the labeled block ends at the first null, so id identifies
        // the earliest missing view; for example, with helpline_button absent, no later id is ever
        // searched.
        missingId: {
            id = in.miberel.gandalf.R.id.helpline_button;
            com.google.android.material.button.MaterialButton helplineButton_v = rootView.findViewById(id);
            if (helplineButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_instruction_text;
            android.widget.TextView otpInstructionText_v = rootView.findViewById(id);
            if (otpInstructionText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_status_text;
            android.widget.TextView otpStatusText_v = rootView.findViewById(id);
            if (otpStatusText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_validation_edit_text;
            // The generic findViewById casts at this assignment, so a type mismatch is reported as
            // ClassCastException, not as a missing view.
            android.widget.EditText otpValidationEditText_v = rootView.findViewById(id);
            if (otpValidationEditText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.proceed_button;
            com.google.android.material.button.MaterialButton proceedButton_v = rootView.findViewById(id);
            if (proceedButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.resend_code_button;
            com.google.android.material.button.MaterialButton resendCodeButton_v = rootView.findViewById(id);
            if (resendCodeButton_v == null) break missingId;
            // Every field is non-null once this line is reached; the LinearLayout cast is the last
            // step that can still fail.
            return new FragmentFwdOtpBinding((LinearLayout) rootView, helplineButton_v, otpInstructionText_v, otpStatusText_v, otpValidationEditText_v, proceedButton_v, progressBar_v, resendCodeButton_v);
        }
        // getResourceName resolves the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
