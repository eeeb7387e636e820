// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.oAuth;

public interface TcOAuthCallback {
    void onSuccess(TcOAuthData tcOAuthData);
    void onFailure(TcOAuthError tcOAuthError);
    void onVerificationRequired(TcOAuthError tcOAuthError);
}
