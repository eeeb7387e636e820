// View binding for layout/fragment_rev_otp (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the fragment_rev_otp layout: inflate inflates it and delegates to bind, which resolves six
 * child views by id in a fixed order. It either returns an instance holding them or throws naming
 * the first id not found. Callers then read the public final fields directly, and no field is ever
 * reassigned.
 */
public final class FragmentRevOtpBinding {
    private final LinearLayout rootView;
    /**
     * Declared as ConstraintLayout, so bind fails with ClassCastException if the view with id
     * cl_cl is another type.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clCL;
    public final android.widget.EditText otpValidationEditText;
    public final com.google.android.material.button.MaterialButton otpValidationResendBtn;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvInstructions;
    public final android.widget.TextView tvStatus;

    private FragmentRevOtpBinding(LinearLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clCL_v, android.widget.EditText otpValidationEditText_v, com.google.android.material.button.MaterialButton otpValidationResendBtn_v, android.widget.ProgressBar progressBar_v, android.widget.TextView tvInstructions_v, android.widget.TextView tvStatus_v) {
        this.rootView = rootView;
        this.clCL = clCL_v;
        this.otpValidationEditText = otpValidationEditText_v;
        this.otpValidationResendBtn = otpValidationResendBtn_v;
        this.progressBar = progressBar_v;
        this.tvInstructions = tvInstructions_v;
        this.tvStatus = tvStatus_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRevOtpBinding inflate(LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the true-with-null-parent
        // failure below cannot occur through it.
        return inflate(inflater, null, false);
    }

    public static FragmentRevOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_rev_otp, parent, false);
        // Attaching here, after inflating with attachToRoot false, keeps the inflated root as the
        // value handed to bind; a null parent with attachToParent true throws at this call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentRevOtpBinding bind(View rootView) {
        int id;
        // Leaving this block by break skips the return and lands on the exception below, with id
        // holding the failed lookup. For example, a layout lacking otp_validation_resend_btn
        // yields the message for that id, after cl_cl and otp_validation_edit_text were found.
        missingId: {
            id = in.miberel.gandalf.R.id.cl_cl;
            androidx.constraintlayout.widget.ConstraintLayout clCL_v = rootView.findViewById(id);
            if (clCL_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_validation_edit_text;
            android.widget.EditText otpValidationEditText_v = rootView.findViewById(id);
            if (otpValidationEditText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_validation_resend_btn;
            com.google.android.material.button.MaterialButton otpValidationResendBtn_v = rootView.findViewById(id);
            if (otpValidationResendBtn_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_instructions;
            android.widget.TextView tvInstructions_v = rootView.findViewById(id);
            if (tvInstructions_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_status;
            android.widget.TextView tvStatus_v = rootView.findViewById(id);
            if (tvStatus_v == null) break missingId;
            return new FragmentRevOtpBinding((LinearLayout) rootView, clCL_v, otpValidationEditText_v, otpValidationResendBtn_v, progressBar_v, tvInstructions_v, tvStatus_v);
        }
        // Resolves the numeric id to its full resource name for the message, so the missing view
        // is named rather than given as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
