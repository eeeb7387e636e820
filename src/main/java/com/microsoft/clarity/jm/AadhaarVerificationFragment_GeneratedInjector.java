package com.microsoft.clarity.jm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.profile.aadhaarVerification.AadhaarVerificationFragment (AadhaarVerificationFragment_GeneratedInjector), under the name that
 * Hilt_AadhaarVerificationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface AadhaarVerificationFragment_GeneratedInjector {
    void injectAadhaarVerificationFragment(Fragment fragment);
}
