// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.oAuth;

public class TcOAuthData {
    private final String authorizationCode;
    private final String state;
    private final java.util.List<String> scopesGranted;

    public TcOAuthData(String authorizationCode, String state, java.util.List<String> scopesGranted) {
        this.authorizationCode = authorizationCode;
        this.state = state;
        this.scopesGranted = scopesGranted;
    }

    public String getAuthorizationCode() { return authorizationCode; }
    public String getState() { return state; }
    public java.util.List<String> getScopesGranted() { return scopesGranted; }
}
