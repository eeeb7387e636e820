// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class MenuRes {
    public static final int onboardingOptions = in.miberel.gandalf.R.menu.onboarding_options;
    public static final int onboardingOptionsSkipPhoneCheck = in.miberel.gandalf.R.menu.onboarding_options_skip_phone_check;
}
