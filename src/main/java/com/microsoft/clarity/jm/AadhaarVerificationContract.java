package com.microsoft.clarity.jm;

import com.microsoft.clarity.Vi.RiderDialog;

import in.miberel.gandalf.dom.WelcomeData;

/**
 * The Aadhaar verification screen's presenter contract: the number is checked and saved (J), the
 * KYC OTP asked for (e0) and verified (d0), the KYC status polled (z); B/o take and drop the view.
 */
public interface AadhaarVerificationContract extends com.microsoft.clarity.qi.Presenter {
    void z();

    void o();

    void B(Object view);

    void J(String aadhaarNumber, boolean shouldGetOtp);

    void d0(WelcomeData welcomeData, String kycRequestId, String otp, String aadhaarNumber);

    void e0(WelcomeData welcomeData, String aadhaarNumber, RiderDialog progressDialog, String requestId, boolean shouldGetOtp);

    @Override
    default void attachView(Object view) {
        B(view);
    }

    @Override
    default void detachView() {
        o();
    }
}
