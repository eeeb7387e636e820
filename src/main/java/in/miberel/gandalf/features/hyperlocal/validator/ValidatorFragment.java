/*
 * Builds one validator question screen for an order and picks its input widget from the numeric
 * type in the feature data it is given. newInstance packs the order id, order type and feature
 * data into the arguments bundle, and onCreate unpacks them. onCreateView inflates the layout,
 * sets the title and subtitle, then calls showInputForType, which adds radio buttons, checkboxes,
 * a text field or a photo capture area to the container. Every widget listener builds a
 * ValidatorAnswerData from the order id, the question id and the current answer, and passes it to
 * viewModel.k. The pending camera file is kept in the saved instance state so a capture can still
 * be matched after recreation.
 */
package in.miberel.gandalf.features.hyperlocal.validator;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.f;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Vn.CameraPhotoFile;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.nl.ValidatorAnswers;
import com.microsoft.clarity.vh.RuntimePermissions;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorFeatureData;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

public class ValidatorFragment extends BaseFragment {
    /**
     * Taken from the activity's ViewModelProvider in onCreate, so every fragment in the same
     * activity that asks for ValidatorAnswers gets this same instance.
     */
    public ValidatorAnswers viewModel;

    /**
     * Assigned by openCamera before the capture intent starts, saved under Args.cameraPic and read
     * in onActivityResult; it stays null until the first capture attempt.
     */
    public File cameraFile;

    /**
     * Only the widget fields for the current question type are assigned; the others stay null.
     */
    public RadioGroup radioGroup;
    /**
     * Filled by addCheckboxOptions in option order; getSelectedOptions scans it to rebuild the
     * joined answer on every change.
     */
    public ArrayList<CheckBox> checkBoxes;
    public EditText inputField;
    public TextView prefixView;
    public ImageView photoView;
    public TextView otpHelpView;
    public TextView otpInfoView;
    public LinearLayout container;
    public TextView titleView;
    public TextView subTitleView;
    /**
     * Copied from the arguments in onCreate; orderId goes into every answer and orderType decides
     * whether the OTP help views are added.
     */
    public String orderId;
    public String orderType;
    public ValidatorFeatureData featureData;

    public ValidatorFragment() {
        super(0);
    }

    /**
     * The values go into a Bundle rather than fields so the system can rebuild the fragment with
     * them; putSerializable requires the feature data to be Serializable.
     */
    public static ValidatorFragment newInstance(String orderId, String orderType, ValidatorFeatureData validatorFeatureData) {
        ValidatorFragment fragment = new ValidatorFragment();
        Bundle args = new Bundle();
        args.putString(ValidatorFragment.Args.key_order_id, orderId);
        args.putString(ValidatorFragment.Args.key_order_type, orderType);
        args.putSerializable(ValidatorFragment.Args.key_validator_feature_data, validatorFeatureData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the keys newInstance stored, so the fragment relies on being created through
        // that factory.
        orderId = getArguments().getString(Args.key_order_id);
        orderType = getArguments().getString(Args.key_order_type);
        featureData = (ValidatorFeatureData) getArguments().getSerializable(Args.key_validator_feature_data);
        viewModel = new ViewModelProvider(requireActivity()).get(ValidatorAnswers.class);
        // The file is restored only when a previous instance saved the key, so a capture started
        // before recreation can still be matched in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.containsKey(Args.cameraPic)) {
            cameraFile = (File) savedInstanceState.getSerializable(Args.cameraPic);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(h.d3, container, false);
        this.container = view.findViewById(g.ro);
        titleView = view.findViewById(g.SE);
        subTitleView = view.findViewById(g.xE);
        titleView.setText(featureData.getTitle());
        subTitleView.setText(featureData.getSubTitle());
        // Runs after the title and subtitle are set; the widgets are appended to the container in
        // the order they are built.
        showInputForType(featureData.getType());
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved even when null; onCreate then finds the key, reads back null, and cameraFile stays
        // null.
        outState.putSerializable(Args.cameraPic, cameraFile);
        super.onSaveInstanceState(outState);
    }

    /**
     * Type values not listed add nothing, leaving only the title and subtitle. Types 290 and 159
     * share addInputField, but 159 also passes the partial input prefix, which switches the field
     * to the short prefixed layout.
     */
    public final void showInputForType(int type) {
        switch (type) {
            case 692:
                addPhotoViews();
                break;
            case 290:
                addInputField(null, featureData.getInputFormat());
                break;
            case 358:
                addCheckboxOptions(featureData.getOptionList());
                break;
            case 552:
                addRadioOptions(featureData.getOptionList());
                break;
            case 159:
                addInputField(featureData.getPartialInputPrefix(), featureData.getInputFormat());
                break;
        }
    }

    /**
     * Appends each checked box's label followed by a pipe, so checking A and C gives "A|C|",
     * keeping the trailing separator; with nothing checked the result is an empty string.
     */
    public String getSelectedOptions() {
        StringBuilder selectedOptions = new StringBuilder();
        for (CheckBox checkBox : checkBoxes)
            if (checkBox.isChecked()) {
                selectedOptions.append(checkBox.getText());
                selectedOptions.append("|");
            }
        return selectedOptions.toString();
    }

    /**
     * Each button stores the option in both tag and text. The group allows one selection, so
     * checking a button unchecks the previous one and fires its listener with false, which
     * onRadioChanged ignores.
     */
    public void addRadioOptions(ArrayList<String> optionList) {
        radioGroup = new RadioGroup(getContext());
        radioGroup.setLayoutTransition(new LayoutTransition());
        for (int i = 0; i < optionList.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setPadding(0, 16, 0, 16);
            radioButton.setTag(optionList.get(i));
            radioButton.setText(optionList.get(i));
            radioButton.setTextSize(18f);
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onRadioChanged(buttonView, isChecked));
            radioGroup.addView(radioButton);
        }
        // The group is added once, after all its buttons, so the options appear as one block in
        // the container.
        container.addView(radioGroup);
    }

    /**
     * Unlike the radio group, the boxes go straight into the container and are also kept in
     * checkBoxes so getSelectedOptions can scan them.
     */
    public void addCheckboxOptions(ArrayList<String> optionList) {
        checkBoxes = new ArrayList<CheckBox>();
        for (int i = 0; i < optionList.size(); i++) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setPadding(0, 16, 0, 16);
            checkBox.setText(optionList.get(i));
            checkBox.setTextSize(18f);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckboxChanged(buttonView, isChecked));
            container.addView(checkBox);
            checkBoxes.add(checkBox);
        }
    }

    /**
     * Creates the field, sets its keyboard from inputFormat, lays it out in one of two ways
     * depending on whether a prefix is present, then attaches a watcher that reports every edit.
     */
    public void addInputField(String inputPrefix, String inputFormat) {
        inputField = new EditText(getContext());
        // PHONE caps input at 10 characters; TEXT only sets a single line and keeps the EditText's
        // default input type; any other format falls back to plain text.
        switch (inputFormat) {
            case "PHONE":
                inputField.setRawInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(10);
                inputField.setFilters(filters);
                break;
            case "NUMBER":
                inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "MULTILINE":
                inputField.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                inputField.setLines(5);
                inputField.setGravity(Gravity.TOP);
                Drawable background = androidx.core.content.ContextCompat.getDrawable(requireContext(),
                        f.u);
                inputField.setBackground(background);
                break;
            case "TEXT":
                inputField.setLines(1);
                break;
            default:
                inputField.setRawInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiHelpers.n(8), UiHelpers.n(8), UiHelpers.n(8), 0);
        // With a prefix, the prefix label is added before a narrow centered field, and the length
        // filter of 3 replaces any filter set above, including the PHONE cap of 10.
        if (StringUtils.i(inputPrefix)) {
            prefixView = new TextView(getContext());
            prefixView.setText(inputPrefix);
            prefixView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            container.addView(prefixView);
            container.addView(inputField);
            inputField.setMinWidth(200);
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            inputField.setLayoutParams(layoutParams);
            // Width is forced to WRAP_CONTENT after the params are applied, so setMinWidth sets
            // the visible width: 200 pixels here, 800 in the plain layout.
            inputField.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputField.requestLayout();
            inputField.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            prefixView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            container.addView(inputField);
            inputField.setMinWidth(800);
            inputField.setLayoutParams(layoutParams);
            inputField.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputField.requestLayout();
            inputField.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // The OTP help link appears only when orderType is exactly bike_taxi and the remote
            // config flag is on; a key with no value reads as false.
            if (isBikeTaxi(orderType) && FirebaseRemoteConfig.getInstance().getBoolean("IS_BIKE_TAXI_PICKUP_OTP_FEATURE_ENABLED")) {
                LinearLayout.LayoutParams helpLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                helpLayoutParams.setMargins(UiHelpers.n(8), UiHelpers.n(40), UiHelpers.n(8), 0);

                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLayoutParams.setMargins(UiHelpers.n(8), UiHelpers.n(4), UiHelpers.n(8), 0);

                otpHelpView = new TextView(getContext());
                otpInfoView = new TextView(getContext());

                // The help text comes from remote config, so it can change without an app update.
                String otpInfo = FirebaseRemoteConfig.getInstance().getString("BIKE_TAXI_PICKUP_OTP_INFO");

                otpHelpView.setText("Customer can't find OTP?");
                otpInfoView.setText(otpInfo);

                container.addView(otpHelpView);

                otpHelpView.setGravity(Gravity.CENTER);
                otpHelpView.setTextColor(Color.RED);
                otpHelpView.setTextSize(18);
                otpHelpView.setLayoutParams(helpLayoutParams);
                // ORs the underline flag into the existing paint flags so the other flags are
                // kept.
                otpHelpView.setPaintFlags(otpHelpView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                otpHelpView.setOnClickListener(this::toggleOtpInfo);

                container.addView(otpInfoView);

                otpInfoView.setGravity(Gravity.CENTER);
                otpInfoView.setTextColor(Color.BLACK);

                otpInfoView.setTextSize(16);
                otpInfoView.setMaxLines(2);
                otpInfoView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                otpInfoView.setLayoutParams(textLayoutParams);
                Drawable background = UiHelpers.r(requireContext(), f.j2);
                otpInfoView.setBackground(background);
                otpInfoView.setMinHeight(180);
                // Starts hidden; GONE also frees its space, and toggleOtpInfo shows it when the
                // help link is tapped.
                otpInfoView.setVisibility(View.GONE);
                otpInfoView.setPadding(16, 0, 20, 0);
            }

        }
        // The answer is reported after every change, deletions included, so the last value passed
        // to viewModel.k matches the field's current text, which may be empty.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ValidatorAnswerData validatorAnswerData = new ValidatorAnswerData();
                validatorAnswerData.setOrderId(orderId);
                validatorAnswerData.setQuestionId(featureData.getQuestionId());
                validatorAnswerData.setUserAnswer(s.toString());
                viewModel.k(validatorAnswerData);
            }
        });
    }

    public boolean isBikeTaxi(String orderType) {
        // Exact, case-sensitive match; null or any other value returns false.
        return orderType != null && orderType.equals("bike_taxi");
    }

    /**
     * Flips between GONE and VISIBLE, so a second tap hides the info again.
     */
    private void toggleOtpInfo(View v) {
        if (otpInfoView.getVisibility() == View.GONE) {
            otpInfoView.setVisibility(View.VISIBLE);
            return;
        }
        otpInfoView.setVisibility(View.GONE);
    }

    public final void addPhotoViews() {
        //add image view
        photoView = new ImageView(getContext());
        photoView.setImageResource(f.U);
        // Zero height with weight 1 lets the image stretch to fill the space left in the container
        // after the button below it.
        photoView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f));
        photoView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), d.R1));
        photoView.setPadding(UiHelpers.n(48), UiHelpers.n(48), UiHelpers.n(48), UiHelpers.n(48));
        (
                (LinearLayout.LayoutParams) photoView.getLayoutParams()
        ).setMargins(UiHelpers.n(8), UiHelpers.n(8), UiHelpers.n(8), UiHelpers.n(8));
        // Margins are set on the params created above, before the view is added, so they take
        // effect on the first layout.
        container.addView(photoView);

        //add camera button
        MaterialButton photoButton = new MaterialButton(getContext());
        photoButton.setText(n.Ti);
        photoButton.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), d.a2));
        photoButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), d.q));
        photoButton.setOnClickListener(this::onCaptureClicked);
        photoButton.setHeight(UiHelpers.n(64));
        container.addView(photoButton);
        // The params are read only after addView, because a new view has no layout params until
        // the container creates them; reading them earlier would give null.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) photoButton.getLayoutParams();
        params.setMargins(UiHelpers.n(8), UiHelpers.n(8), UiHelpers.n(8), 0);
        photoButton.setLayoutParams(params);
    }

    public final void onCaptureClicked(View view) {
        // 600 is the request code that onActivityResult checks to recognise this capture.
        cameraScannerOpen(600);
    }

    /**
     * Only the newly checked button reports, and its label becomes the answer; the unchecked
     * button's false call is skipped.
     */
    public final void onRadioChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ValidatorAnswerData validatorAnswerData = new ValidatorAnswerData();
            validatorAnswerData.setOrderId(orderId);
            validatorAnswerData.setQuestionId(featureData.getQuestionId());
            validatorAnswerData.setUserAnswer(buttonView.getText().toString());
            viewModel.k(validatorAnswerData);
        }
    }

    /**
     * Fires on both check and uncheck and always sends the whole joined selection rather than just
     * the box that changed.
     */
    public final void onCheckboxChanged(CompoundButton buttonView, boolean isChecked) {
        ValidatorAnswerData validatorAnswerData = new ValidatorAnswerData();
        validatorAnswerData.setOrderId(orderId);
        validatorAnswerData.setQuestionId(featureData.getQuestionId());
        validatorAnswerData.setUserAnswer(getSelectedOptions());
        viewModel.k(validatorAnswerData);
    }

    public final void cameraScannerOpen(int requestCode) {
        // The builder gets the activity, the camera permission and a callback that opens the
        // camera with the same request code; a rationale object is passed through h before g is
        // called.
        new RuntimePermissions.a(this.requireActivity(), Manifest.permission.CAMERA, () -> onCameraPermissionGranted(requestCode))
                .h(com.microsoft.clarity.zh.ValidatorCameraRationale.a)
                .g();
    }

    /**
     * Wraps openCamera in the Kotlin-style callback shape, returning Unit, that the permission
     * builder expects.
     */
    public final Unit onCameraPermissionGranted(int requestCode) {
        openCamera(requestCode);
        return null;
    }

    public void openCamera(int requestCode) {
        try {
            // cameraFile is set before any launch so state saving and onActivityResult see the
            // same file.
            cameraFile = CameraPhotoFile.b(getContext());
            Intent captureIntent;
            try {
                captureIntent = CameraPhotoFile.g(getContext(), cameraFile);
                startActivityForResult(captureIntent, requestCode);
            } catch (ActivityNotFoundException e) {
                // fall back to the alternative capture intent when no activity handles the first one
                captureIntent = CameraPhotoFile.h(getContext(), cameraFile);
                startActivityForResult(captureIntent, requestCode);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, leaving the placeholder and any
        // earlier answer in place.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            if (photoView != null && cameraFile != null) {
                // Padding and background are cleared so the photo fills the view instead of
                // sitting inside the placeholder frame.
                photoView.setPadding(0, 0, 0, 0);
                photoView.setBackgroundColor(0);
                Glide.with(requireContext())
                        .load(Uri.fromFile(cameraFile))
                        .into(photoView);
                ValidatorAnswerData validatorAnswerData = new ValidatorAnswerData();
                validatorAnswerData.setOrderId(orderId);
                validatorAnswerData.setQuestionId(featureData.getQuestionId());
                // The answer joins the full path and the file name with a plus sign, so a file at
                // /cache/a.jpg gives "/cache/a.jpg+a.jpg".
                validatorAnswerData.setUserAnswer(cameraFile.getPath() + "+" + cameraFile.getName());
                viewModel.k(validatorAnswerData);
            }
        }
    }

    /**
     * Bundle keys shared by newInstance, onCreate and onSaveInstanceState; two carry the class
     * name as a prefix and two do not.
     */
    public static class Args {
        public static final String key_validator_feature_data = "key_validator_feature_data";
        public static final String key_order_id = "ValidatorFragment.key_order_id";
        public static final String key_order_type = "ValidatorFragment.key_order_type";
        public static final String cameraPic = "cameraPic";
    }
}
