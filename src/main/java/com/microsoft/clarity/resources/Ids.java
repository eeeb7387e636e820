// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

/**
 * Holds view and navigation destination ids from the app's generated R.id under camelCase names.
 * Each field reads the snake_case entry made of the same words, so acceptButton is
 * R.id.accept_button and welcomeFragment is R.id.welcome_fragment.
 */
public final class Ids {
    public static final int acceptButton = in.miberel.gandalf.R.id.accept_button;
    public static final int actionReset = in.miberel.gandalf.R.id.action_reset;
    public static final int backButton = in.miberel.gandalf.R.id.back_button;
    public static final int documentUploadFragment = in.miberel.gandalf.R.id.document_upload_fragment;
    public static final int googlePlacesFragment = in.miberel.gandalf.R.id.google_places_fragment;
    public static final int loadingBar = in.miberel.gandalf.R.id.loading_bar;
    public static final int locationSelectionFragment = in.miberel.gandalf.R.id.location_selection_fragment;
    public static final int loginFragment = in.miberel.gandalf.R.id.login_fragment;
    /**
     * Reads the same R.id.nav_host_fragment as ViewIds.navHostFragment, so the two constants are
     * always equal and either can be used.
     */
    public static final int navHostFragment = in.miberel.gandalf.R.id.nav_host_fragment;
    public static final int onboardingHomeFragment = in.miberel.gandalf.R.id.onboarding_home_fragment;
    public static final int otpFragment = in.miberel.gandalf.R.id.otp_fragment;
    /**
     * otpFragment and otpVerificationFragment read two different entries, otp_fragment and
     * otp_verification_fragment, so they are distinct ids.
     */
    public static final int otpVerificationFragment = in.miberel.gandalf.R.id.otp_verification_fragment;
    public static final int payoutStartDate = in.miberel.gandalf.R.id.payout_start_date;
    public static final int personalInfoFragment = in.miberel.gandalf.R.id.personal_info_fragment;
    public static final int policyFragment = in.miberel.gandalf.R.id.policy_fragment;
    public static final int structureImage = in.miberel.gandalf.R.id.structure_image;
    public static final int welcomeFragment = in.miberel.gandalf.R.id.welcome_fragment;
}
