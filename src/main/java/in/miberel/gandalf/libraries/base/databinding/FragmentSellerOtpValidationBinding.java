// View binding for layout/fragment_seller_otp_validation (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the 22 views of layout fragment_seller_otp_validation, plus the root.
 * The constructor is private and bind builds an instance only after every one of the 22 lookups
 * has returned a view.
 */
public final class FragmentSellerOtpValidationBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout before constructing.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView addressLabel;
    public final android.widget.TextView addressText;
    public final com.google.android.material.button.MaterialButton backButton;
    /**
     * Declared as plain View, so the element under email_icon may be any widget class.
     */
    public final android.view.View emailIcon;
    public final android.widget.TextView emailLabel;
    public final android.widget.TextView emailText;
    public final android.widget.TextView firstCountText;
    /**
     * generate is declared as plain View, so the layout may use any widget class under that id.
     */
    public final android.view.View generate;
    /**
     * The message is a plain View while limitReachedTitle below is a TextView, so only the title
     * can have its text set through this binding without a cast.
     */
    public final android.view.View limitReachedMessage;
    public final android.widget.TextView limitReachedTitle;
    /**
     * Declared as plain View, so any container or widget class under otp_details_layout is
     * accepted.
     */
    public final android.view.View otpDetailsLayout;
    /**
     * Declared as TextView, which also accepts an EditText, since EditText extends TextView.
     */
    public final android.widget.TextView otpInput;
    public final android.widget.TextView otpSentMessage;
    public final android.widget.TextView phoneLabel;
    public final android.widget.TextView phoneText;
    public final com.google.android.material.button.MaterialButton proceedToPodButton;
    /**
     * Uses the id progress_bar, which FragmentPopPhotoBinding and FragmentSelectContactBinding
     * also look up; each search is confined to its own root.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView resendInfoText;
    public final android.widget.TextView resendOtp;
    public final android.widget.TextView secondCountText;
    public final android.widget.TextView thirdCountText;
    public final com.google.android.material.button.MaterialButton verifyButton;

    /**
     * Parameters follow the field order and must match the argument order of the call in bind;
     * with this many TextViews, swapping two still compiles but binds the fields to the wrong
     * views.
     */
    private FragmentSellerOtpValidationBinding(LinearLayout rootView, android.widget.TextView addressLabel_v, android.widget.TextView addressText_v, com.google.android.material.button.MaterialButton backButton_v, android.view.View emailIcon_v, android.widget.TextView emailLabel_v, android.widget.TextView emailText_v, android.widget.TextView firstCountText_v, android.view.View generate_v, android.view.View limitReachedMessage_v, android.widget.TextView limitReachedTitle_v, android.view.View otpDetailsLayout_v, android.widget.TextView otpInput_v, android.widget.TextView otpSentMessage_v, android.widget.TextView phoneLabel_v, android.widget.TextView phoneText_v, com.google.android.material.button.MaterialButton proceedToPodButton_v, android.widget.ProgressBar progressBar_v, android.widget.TextView resendInfoText_v, android.widget.TextView resendOtp_v, android.widget.TextView secondCountText_v, android.widget.TextView thirdCountText_v, com.google.android.material.button.MaterialButton verifyButton_v) {
        this.rootView = rootView;
        this.addressLabel = addressLabel_v;
        this.addressText = addressText_v;
        this.backButton = backButton_v;
        this.emailIcon = emailIcon_v;
        this.emailLabel = emailLabel_v;
        this.emailText = emailText_v;
        this.firstCountText = firstCountText_v;
        this.generate = generate_v;
        this.limitReachedMessage = limitReachedMessage_v;
        this.limitReachedTitle = limitReachedTitle_v;
        this.otpDetailsLayout = otpDetailsLayout_v;
        this.otpInput = otpInput_v;
        this.otpSentMessage = otpSentMessage_v;
        this.phoneLabel = phoneLabel_v;
        this.phoneText = phoneText_v;
        this.proceedToPodButton = proceedToPodButton_v;
        this.progressBar = progressBar_v;
        this.resendInfoText = resendInfoText_v;
        this.resendOtp = resendOtp_v;
        this.secondCountText = secondCountText_v;
        this.thirdCountText = thirdCountText_v;
        this.verifyButton = verifyButton_v;
    }

    /**
     * Gives callers the root of the bound tree.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static FragmentSellerOtpValidationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSellerOtpValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params; false leaves it detached
        // until the next line.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_seller_otp_validation, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Performs 22 lookups in field order. The first id that finds no view breaks out of the
     * labeled block, so if both otp_input and verify_button are absent, only otp_input is
     * reported, because it is looked up earlier.
     */
    public static FragmentSellerOtpValidationBinding bind(View rootView) {
        // Updated before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants; if an id appears more than once,
            // the first match is bound.
            id = in.miberel.gandalf.R.id.address_label;
            android.widget.TextView addressLabel_v = rootView.findViewById(id);
            if (addressLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.address_text;
            android.widget.TextView addressText_v = rootView.findViewById(id);
            if (addressText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.email_icon;
            android.view.View emailIcon_v = rootView.findViewById(id);
            if (emailIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.email_label;
            android.widget.TextView emailLabel_v = rootView.findViewById(id);
            if (emailLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.email_text;
            android.widget.TextView emailText_v = rootView.findViewById(id);
            if (emailText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.first_count_text;
            android.widget.TextView firstCountText_v = rootView.findViewById(id);
            if (firstCountText_v == null) break missingId;
            // The local's type drives the generic findViewById; with plain View here, no class
            // under generate can fail the cast.
            id = in.miberel.gandalf.R.id.generate;
            android.view.View generate_v = rootView.findViewById(id);
            if (generate_v == null) break missingId;
            id = in.miberel.gandalf.R.id.limit_reached_message;
            android.view.View limitReachedMessage_v = rootView.findViewById(id);
            if (limitReachedMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.limit_reached_title;
            android.widget.TextView limitReachedTitle_v = rootView.findViewById(id);
            if (limitReachedTitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_details_layout;
            android.view.View otpDetailsLayout_v = rootView.findViewById(id);
            if (otpDetailsLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_input;
            android.widget.TextView otpInput_v = rootView.findViewById(id);
            if (otpInput_v == null) break missingId;
            id = in.miberel.gandalf.R.id.otp_sent_message;
            android.widget.TextView otpSentMessage_v = rootView.findViewById(id);
            if (otpSentMessage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.phone_label;
            android.widget.TextView phoneLabel_v = rootView.findViewById(id);
            if (phoneLabel_v == null) break missingId;
            id = in.miberel.gandalf.R.id.phone_text;
            android.widget.TextView phoneText_v = rootView.findViewById(id);
            if (phoneText_v == null) break missingId;
            // Declared as MaterialButton, so a plain Button under proceed_to_pod_button throws
            // ClassCastException at this assignment instead of taking the null branch.
            id = in.miberel.gandalf.R.id.proceed_to_pod_button;
            com.google.android.material.button.MaterialButton proceedToPodButton_v = rootView.findViewById(id);
            if (proceedToPodButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.resend_info_text;
            android.widget.TextView resendInfoText_v = rootView.findViewById(id);
            if (resendInfoText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.resend_otp;
            android.widget.TextView resendOtp_v = rootView.findViewById(id);
            if (resendOtp_v == null) break missingId;
            id = in.miberel.gandalf.R.id.second_count_text;
            android.widget.TextView secondCountText_v = rootView.findViewById(id);
            if (secondCountText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.third_count_text;
            android.widget.TextView thirdCountText_v = rootView.findViewById(id);
            if (thirdCountText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.verify_button;
            com.google.android.material.button.MaterialButton verifyButton_v = rootView.findViewById(id);
            if (verifyButton_v == null) break missingId;
            // Reached only when all 22 locals are non-null; the root cast happens only here, after
            // every lookup has passed.
            return new FragmentSellerOtpValidationBinding((LinearLayout) rootView, addressLabel_v, addressText_v, backButton_v, emailIcon_v, emailLabel_v, emailText_v, firstCountText_v, generate_v, limitReachedMessage_v, limitReachedTitle_v, otpDetailsLayout_v, otpInput_v, otpSentMessage_v, phoneLabel_v, phoneText_v, proceedToPodButton_v, progressBar_v, resendInfoText_v, resendOtp_v, secondCountText_v, thirdCountText_v, verifyButton_v);
        }
        // Converts the last looked-up id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException carrying that id name, not as a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
