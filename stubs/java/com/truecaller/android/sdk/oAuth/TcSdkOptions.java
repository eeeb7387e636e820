// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
// The options the app sets for the one-tap login button and consent screen.
package com.truecaller.android.sdk.oAuth;

import android.content.Context;

public class TcSdkOptions {
    final Context context;
    final TcOAuthCallback callback;
    /**
     * The SDK styles its button and consent screen from these values; in this stub TcSdk reads
     * only context and callback, so they change nothing.
     */
    final int buttonColor, buttonTextColor, loginTextPrefix, ctaText, buttonShapeOptions, footerType,
            consentTitleOption, sdkOptions;

    private TcSdkOptions(Builder b) {
        context = b.context; callback = b.callback; buttonColor = b.buttonColor;
        buttonTextColor = b.buttonTextColor; loginTextPrefix = b.loginTextPrefix; ctaText = b.ctaText;
        buttonShapeOptions = b.buttonShapeOptions; footerType = b.footerType;
        consentTitleOption = b.consentTitleOption; sdkOptions = b.sdkOptions;
    }

    public static class Builder {
        private final Context context;
        private final TcOAuthCallback callback;
        private int buttonColor, buttonTextColor, loginTextPrefix, ctaText, buttonShapeOptions, footerType,
                consentTitleOption, sdkOptions;

        public Builder(Context context, TcOAuthCallback callback) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.callback = callback;
        }

        public Builder buttonColor(int v) { buttonColor = v; return this; }
        public Builder buttonTextColor(int v) { buttonTextColor = v; return this; }
        public Builder loginTextPrefix(int v) { loginTextPrefix = v; return this; }
        public Builder ctaText(int v) { ctaText = v; return this; }
        public Builder buttonShapeOptions(int v) { buttonShapeOptions = v; return this; }
        public Builder footerType(int v) { footerType = v; return this; }
        public Builder consentTitleOption(int v) { consentTitleOption = v; return this; }
        public Builder sdkOptions(int v) { sdkOptions = v; return this; }
        public TcSdkOptions build() { return new TcSdkOptions(this); }
    }
}
