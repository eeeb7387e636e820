// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
// The one-tap flow needs the Truecaller app on the phone; without it (or without Truecaller's
// servers, which this stand-in never reaches) every request ends in its failure callback: nothing
// is ever reported verified.
package com.truecaller.android.sdk.oAuth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.truecaller.android.sdk.common.ProfileCallback;
import com.truecaller.android.sdk.common.TrueError;
import com.truecaller.android.sdk.common.TrueException;
import com.truecaller.android.sdk.common.VerificationCallback;
import com.truecaller.android.sdk.common.models.TrueProfile;

public class TcSdk {
    public static final String TRUECALLER_PACKAGE = "com.truecaller";
    private static TcSdk instance;

    private final TcSdkOptions options;
    private String oAuthState;
    private String[] oAuthScopes;
    private String codeChallenge;

    private TcSdk(TcSdkOptions options) { this.options = options; }

    public static void init(TcSdkOptions options) { instance = new TcSdk(options); }

    public static TcSdk getInstance() {
        if (instance == null) throw new IllegalStateException("TcSdk.init was not called");
        return instance;
    }

    public static void clear() { instance = null; }

    /** True only when the Truecaller app is installed. */
    public boolean isOAuthFlowUsable() {
        try {
            options.context.getPackageManager().getPackageInfo(TRUECALLER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setOAuthState(String state) { oAuthState = state; }
    public void setOAuthScopes(String[] scopes) { oAuthScopes = scopes; }
    public void setCodeChallenge(String challenge) { codeChallenge = challenge; }

    /**
     * The SDK opens Truecaller's consent screen and answers later through
     * onActivityResultObtained; this calls onFailure with code 1 at once, before it returns.
     */
    public void getAuthorizationCode(Activity activity) {
        options.callback.onFailure(new TcOAuthError(1, "Truecaller consent is not available"));
    }

    public void onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        options.callback.onFailure(new TcOAuthError(resultCode, "No authorization code was returned"));
    }

    /**
     * The SDK starts a missed call or OTP to the number; here onRequestFailure comes at once with
     * the missed-call-initiated type.
     */
    public void requestVerification(String countryIso, String phoneNumber, VerificationCallback callback, Activity activity) {
        callback.onRequestFailure(VerificationCallback.TYPE_MISSED_CALL_INITIATED,
                new TrueException(TrueException.TYPE_UNKNOWN_MESSAGE, "Verification of " + phoneNumber + " is not available"));
    }

    public void verifyMissedCall(VerificationCallback callback) {
        callback.onRequestFailure(VerificationCallback.TYPE_MISSED_CALL_RECEIVED,
                new TrueException(TrueException.TYPE_UNKNOWN_MESSAGE, "No missed call was received"));
    }

    public void createProfile(String accessToken, TrueProfile profile, ProfileCallback callback) {
        callback.onFailureProfileCreated(new TrueError(TrueError.ERROR_TYPE_NETWORK));
    }
}
