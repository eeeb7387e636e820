// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.common;

import com.truecaller.android.sdk.common.models.VerificationDataBundle;

public interface VerificationCallback {
    int TYPE_MISSED_CALL_INITIATED = 1;
    int TYPE_MISSED_CALL_RECEIVED = 2;
    int TYPE_OTP_INITIATED = 3;
    int TYPE_OTP_RECEIVED = 4;
    int TYPE_VERIFICATION_COMPLETE = 5;
    int TYPE_PROFILE_VERIFIED_BEFORE = 6;

    void onRequestSuccess(int requestCode, VerificationDataBundle data);
    void onRequestFailure(int requestCode, TrueException exception);
}
