/*
 * Callbacks the presenter drives: validation and save outcomes, KYC status results, error and
 * message display, event tracking and the activation flag.
 */
package in.miberel.gandalf.features.supply.profile.aadhaarVerification;

import in.miberel.gandalf.dom.WelcomeData;

public interface AadhaarVerificationView {


    void onKycStatusResult(boolean isKycDone, String requestId, String aadhaarNumber);

    void setActivating(boolean activating);

    void onAadhaarUpdatedWithoutKyc(String aadhaarNumber, WelcomeData welcomeData);

    /**
     * The presenter passes values already masked by its maskValue, such as only the last four
     * characters of the number.
     */
    void trackEvent(String label, String value, String action);

    void showErrorResId(int resId);

    void showErrorMessage(String response);

    void showKycRequestDetails(AadhaarResponseData.KycRequestDetails kycRequestDetails);

    void onAadhaarSaveFailed();

    void onAadhaarSubmitted(String aadhaarNumber, AadhaarResponseData.KycRequestDetails kycRequestDetails);

    void onAadhaarSaved(String aadhaarNumber, AadhaarResponseData.KycRequestDetails kycRequestDetails);

    void requestKycOtp(String aadhaarNumber, boolean shouldGetOtp);

    void showMessage(String message);

}
