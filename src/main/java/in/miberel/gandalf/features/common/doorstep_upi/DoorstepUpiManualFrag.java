/*
 * Lets a user record a manual UPI payment by photographing proof and typing a reference number,
 * then either submitting the proof or asking for a status check. newInstance packs the order and
 * transaction identifiers and the upload target into the arguments, and onCreateView reads them
 * back. The camera flow writes the capture to a file whose path survives recreation, previews it,
 * and enables submit only when a 12-character reference and a non-empty photo both exist. Submit
 * starts a background upload whose receiver, on success, sends the reference through the view
 * model. The view model observers then either publish an "upi" fragment result and pop the back
 * stack, or show an error.
 */
package in.miberel.gandalf.features.common.doorstep_upi;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.microsoft.clarity.Em.f;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Jn.e;
import com.microsoft.clarity.Vn.CameraPhotoFile;
import com.microsoft.clarity.Vn.UiHelpers;
import androidx.fragment.app.FragmentKt;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.github.razir.progressbutton.ProgressParams;
import com.microsoft.clarity.vh.RuntimePermissions;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.common.doorstep_upi.models.ImageObject;
import in.miberel.gandalf.utils.services.picUpload.UploadPhotoIntentService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;

import kotlin.Unit;

/**
 * Injection comes from the Hilt_ superclass. viewModel is assigned only in onViewCreated, so the
 * click handlers and the upload receiver that use it depend on the view already existing.
 */
public class DoorstepUpiManualFrag extends Hilt_DoorstepUpiManualFrag {

    private static final String ARG_ORDER_ID = "order_id";
    private static final String ARG_TRANSACTION_ID = "transaction_id";
    private static final String ARG_TRANSACTION_ID_ECOM = "transaction_id_ecom";
    /**
     * onActivityResult matches on this code to tell its own camera capture apart from other
     * results.
     */
    private static final int REQ_CODE_IMG_CAPTURE = 884;

    private static final String ARG_IMG_OBJ = "in.miberel.gandalfDoorstepUpiManualFrag.IMG_OBJ";
    private static final String ARG_ODRDER_EXTRAS = "in.miberel.gandalfDoorstepUpiManualFrag.ODRDER_EXTRAS";


    public String orderId;
    /**
     * -1 marks "no transaction". Verify and submit skip the non-ecom call when the value is -1 or
     * 0.
     */
    public long transactionId = -1;
    public String ecomTransactionId;
    public ImageView cameraButton;
    public ImageView backButton;
    public TextInputLayout referenceInput;
    public MaterialButton submitButton;
    public ImageObject imageObject;
    /**
     * Holds the capture file path. openCamera sets it before launching the camera,
     * onSaveInstanceState keeps it, and submit checks that the file at this path is non-empty.
     */
    public String photoFilePath;
    /**
     * Handed to the upload service, which reports the outcome back through this object.
     */
    public android.support.v4.os.ResultReceiver uploadResultReceiver;
    public View rootView;

    // kept so it can be dismissed once the upload result or payment status arrives
    public ProgressDialog progressDialog = null;
    public DoorstepUpiQrViewModel viewModel;
    public MaterialButton verifyButton;
    public FrameLayout previewFrame;
    public TextView hintText;

    public DoorstepUpiManualFrag() {
        // Passes 0 as the layout id because onCreateView inflates the layout itself.
        super(0);
    }

    /**
     * Every value goes into the argument bundle so it survives recreation. The transaction id is
     * boxed as a Long, which is why onCreateView can read it back with getLong.
     */
    public static DoorstepUpiManualFrag newInstance(String orderId, long transactionId, String ecomTransactionId, ImageObject imageObject, Bundle orderExtras) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_ID, orderId);
        args.putSerializable(ARG_TRANSACTION_ID, transactionId);
        args.putSerializable(ARG_TRANSACTION_ID_ECOM, ecomTransactionId);
        args.putSerializable(ARG_IMG_OBJ, imageObject);
        args.putBundle(ARG_ODRDER_EXTRAS, orderExtras);
        DoorstepUpiManualFrag fragment = new DoorstepUpiManualFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.Analytics.setCurrentScreen("DoorstepUpiManualFrag", this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.microsoft.clarity.Em.h.Q0, container, false);
        cameraButton = rootView.findViewById(g.lf);
        backButton = rootView.findViewById(g.u0);
        referenceInput = rootView.findViewById(g.vt);
        submitButton = rootView.findViewById(g.B2);
        verifyButton = rootView.findViewById(g.r2);
        previewFrame = rootView.findViewById(g.l9);
        hintText = rootView.findViewById(g.py);

        // Restores the photo path after recreation, so an already taken photo still counts for the
        // submit checks.
        if (savedInstanceState != null) {
            photoFilePath = savedInstanceState.getString("cameraPicFilePath");
        }
        // Arguments are required. Without them the fragment fails here instead of running with no
        // order or upload target.
        if (getArguments() == null) {
            throw new MissingFormatArgumentException("ARG_IMG_OBJ is missing");
        }
        orderId = getArguments().getString("order_id");
        transactionId = this.getArguments().getLong(ARG_TRANSACTION_ID);
        ecomTransactionId  = this.getArguments().getString(ARG_TRANSACTION_ID_ECOM);

        imageObject = (ImageObject) getArguments().getSerializable(ARG_IMG_OBJ);
        verifyButton.setOnClickListener(v -> verifyPayment(v));
        cameraButton.setOnClickListener(v -> onCameraClick(v));
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));

        // Only afterTextChanged is used: every edit re-evaluates whether submit may be enabled.
        referenceInput.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                updateSubmitButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // With a null handler, onReceiveResult runs on the thread that delivers the result rather
        // than being posted to the main thread.
        uploadResultReceiver = new android.support.v4.os.ResultReceiver(null) {

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // 553 is the success code checked here. isAdded guards against a fragment that is
                // already detached. On success the progress dialog stays open, and onPaymentStatus
                // dismisses it once the view model reports back.
                if (resultCode == 553 && isAdded()) {
                    HashMap<String, Object> map = new HashMap();
                    map.put("orderId", orderId);
                    analytics.Analytics.trackEvent("COD_UPI_PIC_MANUAL_SUBMIT_SUCCESS", map);

                    //send details regarding manual upi
                    if (transactionId != -1 && transactionId != -0f) {
                        viewModel.uploadManualUpiData(transactionId, DoorstepUpiManualFrag.this.referenceInput.getEditText().getText().toString());
                    }
                    // Checked independently of the transaction id, so a single successful upload
                    // can trigger both the regular and the ecom submission.
                    if(!ecomTransactionId.isEmpty())
                    {
                        viewModel.uploadManualUpiDataEcom(ecomTransactionId, DoorstepUpiManualFrag.this.referenceInput.getEditText().getText().toString());
                    }
                } else if (isAdded()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    HashMap<String, Object> map = new HashMap();
                    map.put("orderId", orderId);
                    analytics.Analytics.trackEvent("COD_UPI_PIC_MANUAL_SUBMIT_FAILURE", map);
                    UiHelpers.N(rootView, getString(n.b0), Snackbar.LENGTH_LONG);
                }
            }
        };
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // keep the camera file path across recreation
        outState.putString("cameraPicFilePath", photoFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment. Its factory comes from the Hilt superclass's
        // getDefaultViewModelProviderFactory.
        viewModel = new  ViewModelProvider(this)
                .get(DoorstepUpiQrViewModel.class);

        // All three observers are bound to the view lifecycle, so they stop receiving updates when
        // the view is destroyed.
        viewModel.getManualUploadSuccess().observe(
                getViewLifecycleOwner(),
                this::onPaymentStatus);
        viewModel.getUtrState().observe(
                getViewLifecycleOwner(),
                result -> onVerifyResult(result)
        );
        viewModel.getErrorMessage().observe(
                getViewLifecycleOwner(),
                error -> showMessageInSnackBar(error)
        );
    }

    /**
     * Requests a status check for each identifier that is present. It then turns the button into a
     * disabled "Checking" progress state, which only onVerifyResult undoes.
     */
    public final void verifyPayment(View v) {
        if (transactionId != -1 && transactionId != 0f) {
            viewModel.checkStatus(transactionId);
        }
        if(!ecomTransactionId.isEmpty())
        {
            viewModel.checkStatusEcom(ecomTransactionId);
        }
        verifyButton.setEnabled(false);
        ProgressParams state = new ProgressParams();
        state.setButtonText("Checking");
        DrawableButtonExtensionsKt.showProgress(verifyButton, state);
        verifyButton.setIcon(null);
    }

    /**
     * Always restores the verify button first. A true result publishes an empty "upi" result and
     * pops the back stack; false shows a snackbar on the activity's content view.
     */
    public final void onVerifyResult(Boolean result){
        verifyButton.setEnabled(true);
        DrawableButtonExtensionsKt.hideProgress(verifyButton, n.y2);
        verifyButton.setIcon(androidx.core.content.ContextCompat.getDrawable(requireContext(), f.b1));
        if(result){
            Bundle b = new Bundle();
            FragmentKt.setFragmentResult(this, "upi", b);
            BaseFragment.popBackStack(requireContext());
        } else {
            UiHelpers.N(requireActivity().findViewById(android.R.id.content), getString(n.Ek), Snackbar.LENGTH_LONG);
        }

    }


    // region  Click Listeners
    public final Unit onCameraPermissionGranted() {
        // Runs only from the permission callback once CAMERA is granted.
        openCamera();
        return null;
    }

    /**
     * Requests the camera permission with a rationale. openCamera is reached only through the
     * grant callback.
     */
    public final void onCameraClick(View v) {
        new RuntimePermissions.a(requireActivity(), Manifest.permission.CAMERA, this::onCameraPermissionGranted)
                .h(com.microsoft.clarity.zh.UpiScanCameraRationale.a).g();
    }

    /**
     * The photo is checked first, then the reference must be non-empty. The 12-character rule is
     * enforced only through the button's enabled state.
     */
    public final void onSubmitClick(View v) {
        if (!TextUtils.isEmpty(photoFilePath) && new File(photoFilePath).length() > 0) {
            if (TextUtils.isEmpty(referenceInput.getEditText().getText().toString())) {
                UiHelpers.N(rootView, getString(n.Gk), BaseTransientBottomBar.LENGTH_SHORT);
                return;
            }
            // The dialog cannot be cancelled. It stays up until the receiver reports a failure or
            // onPaymentStatus runs.
            progressDialog = new ProgressDialog(requireContext());
            progressDialog.setTitle(n.T);
            progressDialog.setMessage(getText(n.c0));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The timestamp suffix gives each upload a distinct name. The form fields and URL come
            // from the ImageObject in the arguments.
            UploadPhotoIntentService.startUpload(requireContext(),
                    photoFilePath,
                    "doorstep_upi" + System.currentTimeMillis(),
                    imageObject.getFields(),
                    imageObject.getUrl(),
                    uploadResultReceiver);
        } else {
            UiHelpers.N(rootView, getString(n.Fk), BaseTransientBottomBar.LENGTH_SHORT);
        }
    }

    public final void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Called from the view model's manual-upload result. Success returns payment collected as true
     * and received as false to the listener of "upi".
     */
    public final void onPaymentStatus(Boolean isAllowed) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if(isAllowed){
            Bundle b = new Bundle();
            b.putBoolean("is_payment_collected", true);
            b.putBoolean("is_payment_received",false);
            FragmentKt.setFragmentResult(this, "upi", b);
            BaseFragment.popBackStack(this.requireContext());
        } else {
            // Sets the host activity's result to cancelled while this fragment stays on screen
            // showing the error.
            requireActivity().setResult(Activity.RESULT_CANCELED);
            UiHelpers.N(rootView, getString(n.b0), BaseTransientBottomBar.LENGTH_LONG);
        }
    }
    // endregion

    // region View Helpers
    public final void updateSubmitButton() {
        // For example, "123456789012" together with a non-empty photo file enables the button; 11
        // characters or a zero-length file disables it.
        boolean enabled = referenceInput.getEditText().getText().length() == 12 && !TextUtils.isEmpty(photoFilePath) && new File(photoFilePath).length() > 0;
        submitButton.setEnabled(enabled);
    }

    // endregion

    public void openCamera() {
        // create the photo file and open the camera on it, falling back to the second intent
        try {
            // The file is created and its path stored before the camera launches, so
            // onActivityResult can find it. If creation throws IOException, no camera opens and
            // the previous path is kept.
            File file = CameraPhotoFile.b(getContext());
            photoFilePath = file.getAbsolutePath();
            try {
                startActivityForResult(CameraPhotoFile.g(getContext(), file), REQ_CODE_IMG_CAPTURE);
            } catch (ActivityNotFoundException e) {
                // Used when no activity handles the first intent. It writes to the same file with
                // the same request code.
                startActivityForResult(CameraPhotoFile.h(getContext(), file), REQ_CODE_IMG_CAPTURE);
            }
        } catch (IOException ex) {
            // Error occurred while creating the File
            ex.printStackTrace();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled captures, so a cancelled capture leaves the
        // preview unchanged.
        if (requestCode == REQ_CODE_IMG_CAPTURE && resultCode == Activity.RESULT_OK) {
            File file = new File(photoFilePath);
            // Shows the captured photo inside the camera button itself, sized to the button's
            // current width.
            Glide.with(requireContext())
                    .load(file)
                    .placeholder(f.a2)
                    .override(cameraButton.getWidth(), 0)
                    .error(e.g)
                    .into(cameraButton);
            // Re-evaluated here because the photo may be what was missing for submit to be
            // enabled.
            updateSubmitButton();
            previewFrame.setBackground(null);
            hintText.setText("");
        }
    }
}
