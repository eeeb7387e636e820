/*
 * Sends a rider's Aadhaar number and KYC one-time code to the rider API and turns each reply into
 * calls on an attached AadhaarVerificationView. The view is set through B or setView and cleared
 * by o. Network callbacks check it for null, so replies that arrive after o change nothing on
 * screen. J only validates the number, e0 saves it and may get KYC request details back, and d0
 * submits the code. Each request picks a welcome-flow or profile-flow endpoint from whether
 * WelcomeData is present, and a matching JSON builder shapes its body.
 */
package in.miberel.gandalf.features.supply.profile.aadhaarVerification;

import com.google.gson.Gson;
import com.microsoft.clarity.Tm.f;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.jm.AadhaarChecks;
import com.microsoft.clarity.ti.RiderPreferences;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.dom.CommonNetworkClasses;
import in.miberel.gandalf.dom.WelcomeData;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AadhaarVerificationPresenter implements com.microsoft.clarity.jm.AadhaarVerificationContract {

    /**
     * Null until B or setView runs and again after o; callbacks read it when the reply arrives,
     * not when the request was made.
     */
    public AadhaarVerificationView view;
    /**
     * Each holds only the most recent request of its kind; a new d0 or e0 call replaces the
     * reference without cancelling the earlier call.
     */
    public Call kycStatusCall, updateCall;

    /**
     * Body for the welcome-flow code check. org.json drops a key whose value is null, so a null
     * requestId leaves request_id out of the body instead of sending JSON null.
     */
    public static JSONObject buildKycOtpWithRequestJson(String requestId, String kycRequestId, String otp) {
        JSONObject json = new JSONObject();
        try {
            // Adding to JSON Object
            json.put("request_id", requestId);
            json.put("kyc_request_id", kycRequestId);
            json.put("otp", otp);
        } catch (JSONException e) {
            // On JSONException the trace is printed and the object is returned with whatever keys
            // were already added.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Profile-flow variant of the code body: the same keys without request_id.
     */
    public static JSONObject buildKycOtpJson(String kycRequestId, String otp) {
        JSONObject json = new JSONObject();
        try {
            // Adding to JSON Object
            json.put("kyc_request_id", kycRequestId);
            json.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Body for saving the number from the profile flow; get_kyc_otp is sent as a JSON boolean.
     */
    public static JSONObject buildAadhaarJson(String aadhaarNo, boolean getKycOtp) {
        JSONObject json = new JSONObject();
        try {
            // Adding to JSON Object
            json.put("aadhaar_number", aadhaarNo);
            json.put("get_kyc_otp", getKycOtp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Welcome-flow save body; e0 uses it only when it also sends to updateAadhaar.
     */
    public static JSONObject buildAadhaarWithRequestIdJson(String aadhaarNo, String requestId, boolean getKycOtp) {
        JSONObject json = new JSONObject();
        try {
            // Adding to JSON Object
            json.put("aadhaar_number", aadhaarNo);
            json.put("request_id", requestId);
            json.put("get_kyc_otp", getKycOtp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Replaces all but the last visibleSuffix characters with X and keeps the length, so tracked
     * values do not carry the full input. For "ABCDEF" with visibleSuffix 4, keep is 4, two X are
     * written and "CDEF" is appended, giving "XXCDEF".
     */
    private static String maskValue(String value, int visibleSuffix) {
        if (value == null) {
            return null;
        }
        // Clamps keep to 0..length: a negative suffix masks everything, and a suffix longer than
        // the value, say 10 for "ABC", keeps it whole.
        int keep = Math.max(0, Math.min(visibleSuffix, value.length()));
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < value.length() - keep; i++) {
            masked.append('X');
        }
        masked.append(value.substring(value.length() - keep));
        return masked.toString();
    }

    @Override
    public void z() {
        // Asks for rider activation with the value from RiderPreferences.B().w0(); the reply
        // content is never read.
        Call activationEnqueue = f.a.v().requestRiderActivationEnqueue(RiderPreferences.B().w0());
        ResultBasedAPICallKt.c(activationEnqueue, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // Failure and response both only clear the view's activating state, so the view
                // sees no difference between them.
                if (view != null)
                    view.setActivating(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (view != null)
                    view.setActivating(false);
            }
        });
    }

    @Override
    public void o() {
        // Detaches the view; calls already in flight keep running, but their callbacks skip the
        // view updates.
        view = null;
    }

    @Override
    public void B(Object view) {
        // The argument must be an AadhaarVerificationView, or the cast throws ClassCastException.
        this.setView((AadhaarVerificationView) view);
    }

    public void setView(AadhaarVerificationView view) {
        this.view = view;
    }

    @Override
    public void J(String aadhaarNumber, boolean shouldGetOtp) {
        // Input rejected by StringUtils.i gets a different error resource than a number that fails the
        // format or n.c checks.
        if (StringUtils.i(aadhaarNumber)) {
            // matches() needs the whole string to be exactly 12 characters from 0-9, so an
            // 11-digit string or one with a space fails. The short-circuit && runs AadhaarChecks.c
            // only after the format passes.
            Pattern pattern = Pattern.compile("\\d{12}");
            Matcher matcher = pattern.matcher(aadhaarNumber);
            boolean matchAadhaar = matcher.matches() && AadhaarChecks.c(aadhaarNumber);

            if (view != null) {
                if (matchAadhaar) {
                    // Nothing is sent here; valid input only goes back to the view through
                    // requestKycOtp.
                    view.requestKycOtp(aadhaarNumber, shouldGetOtp);
                } else {
                    view.showErrorResId(com.microsoft.clarity.Em.n.c);
                }
            }
        } else {
            view.showErrorResId(com.microsoft.clarity.Em.n.d);
        }
    }


    @Override
    public void d0(WelcomeData welcomeData, String kycRequestId, String otp, String aadhaarNumber) {
        JSONObject requestParam;
        if (welcomeData != null) {
            // With welcomeData the kyc_request_id comes from its Aadhaar details, and the
            // kycRequestId argument is ignored.
            requestParam = buildKycOtpWithRequestJson(welcomeData.getRequestId(),
                    welcomeData.getAadhaarDetails().getKycRequestId(), otp);
        } else {
            requestParam = buildKycOtpJson(kycRequestId, otp);
        }
        RequestBody postData = RequestBody.create(MediaType.parse("application/json"), requestParam.toString());

        if (welcomeData != null) {
            // Welcome flow goes to getRiderKycStatus and profile flow to
            // getRiderKycStatusForProfile; this test must match the one that chose the body shape
            // above.
            kycStatusCall = f.a.v().getRiderKycStatus(postData);
        } else {
            kycStatusCall = f.a.v().getRiderKycStatusForProfile(postData);
        }

        ResultBasedAPICallKt.c(
                kycStatusCall,
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.onKycStatusResult(false, null, null);
                            // The code is masked with suffix 0, so only its length reaches the
                            // tracked event.
                            view.trackEvent("aadhaar_kyc_otp", maskValue(otp, 0), "Aadhaar Kyc Failure");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null) {
                            if (view != null && response.isSuccessful()) {
                                // The body is cast to RiderKycDetails and its isKycDone decides
                                // the result; the request id passed back is non-null only in the
                                // welcome flow.
                                view.onKycStatusResult(((CommonNetworkClasses.RiderKycDetails) response.body()).isKycDone(), welcomeData != null ? welcomeData.getRequestId() : null, aadhaarNumber);
                                view.trackEvent("aadhaar_kyc_otp", maskValue(otp, 0), "Aadhaar Kyc Success");
                            } else if (!response.isSuccessful()) {
                                String error = null;
                                try {
                                    error = response.errorBody().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AadhaarResponseData fetchKycResponse = GsonInstrumentation.fromJson(new Gson(), error, AadhaarResponseData.class);
                                String errorMsg = "";
                                if (fetchKycResponse != null)
                                    errorMsg = fetchKycResponse.getMessage();
                                if (StringUtils.i(errorMsg)) {
                                    // A server message is shown only on a 400 reply, and only when
                                    // StringUtils.i accepts it.
                                    if (view != null && response.code() == 400) {
                                        view.showErrorMessage(errorMsg);
                                    }
                                }
                                // Every non-2xx reply, whether or not a message was shown, also
                                // runs onFailure, so the view also gets a false KYC result and a
                                // failure event.
                                onFailure(null, new Throwable("Api not working"));
                            }
                        }
                    }
                }
        );
    }

    /**
     * Saves the Aadhaar number and, with shouldGetOtp, asks for a KYC code. A showing
     * progressDialog is dismissed on success and on every path through onFailure, but only while a
     * view is attached.
     */
    @Override
    public void e0(WelcomeData welcomeData, String aadhaarNumber, RiderDialog progressDialog, String requestId, boolean shouldGetOtp) {
        JSONObject requestParam;
        // requestId is sent only with welcomeData and a requestId accepted by StringUtils.i. The same test
        // picks updateAadhaar over updateAadhaarFromProfile, so both checks must stay in step.
        if (welcomeData != null && StringUtils.i(requestId)) {
            requestParam = buildAadhaarWithRequestIdJson(aadhaarNumber, requestId, shouldGetOtp);
        } else {
            requestParam = buildAadhaarJson(aadhaarNumber, shouldGetOtp);
        }

        RequestBody postData = RequestBody.create(MediaType.parse("application/json"), requestParam.toString());

        if (welcomeData != null && StringUtils.i(requestId)) {
            updateCall = f.a.v().updateAadhaar(postData);
        } else {
            updateCall = f.a.v().updateAadhaarFromProfile(postData);
        }

        ResultBasedAPICallKt.c(
                updateCall,
                new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            view.onAadhaarSaveFailed();
                            // Keeps the last four characters of the number in the tracked value,
                            // so "ABCDEFGH" becomes "XXXXEFGH".
                            view.trackEvent("aadhaar_number", maskValue(aadhaarNumber, 4), "Save Aadhaar No Failure");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null) {
                            if (view != null && response.isSuccessful()) {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                if (response.body() != null) {
                                    // A KYC request id that StringUtils.i accepts means a code
                                    // step follows. Otherwise the number counts as saved without
                                    // KYC and the server message is shown.
                                    if (((AadhaarResponseData) response.body()).getKycRequestDetails() != null && StringUtils.i(((AadhaarResponseData) response.body()).getKycRequestDetails().getKycRequestId())) {
                                        // With welcomeData the view gets onAadhaarSaved, and from
                                        // the profile flow onAadhaarSubmitted; both paths then get
                                        // showKycRequestDetails.
                                        if (welcomeData != null) {
                                            view.onAadhaarSaved(aadhaarNumber, ((AadhaarResponseData) response.body()).getKycRequestDetails());
                                        } else {
                                            view.onAadhaarSubmitted(aadhaarNumber, ((AadhaarResponseData) response.body()).getKycRequestDetails());
                                        }
                                        view.showKycRequestDetails(((AadhaarResponseData) response.body()).getKycRequestDetails());
                                    } else {
                                        view.showMessage(((AadhaarResponseData) response.body()).getMessage());
                                        view.onAadhaarUpdatedWithoutKyc(aadhaarNumber, welcomeData);
                                    }
                                    // Tracked only when the body is non-null; a null body only
                                    // dismisses the dialog.
                                    view.trackEvent("aadhaar_number", maskValue(aadhaarNumber, 4), "Save Aadhaar No Success");
                                }
                            } else if (!response.isSuccessful()) {
                                String error = null;
                                try {
                                    error = response.errorBody().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AadhaarResponseData fetchKycResponse = GsonInstrumentation.fromJson(new Gson(), error, AadhaarResponseData.class);
                                String errorMsg = "";
                                if (fetchKycResponse != null)
                                    errorMsg = fetchKycResponse.getMessage();
                                if (StringUtils.i(errorMsg)) {
                                    // Unlike d0, a 400 message is shown only when it contains the
                                    // attempt-limit text; other 400 messages are dropped.
                                    if (view != null && response.code() == 400 && errorMsg.contains("KYC attempt limit reached")) {
                                        view.showErrorMessage(errorMsg);
                                    }
                                }
                                // Every non-2xx reply ends here, so the dialog is dismissed and
                                // onAadhaarSaveFailed runs even after a message was shown.
                                onFailure(null, new Throwable("Api not working"));
                            }
                        }
                    }
                }
        );
    }
}
