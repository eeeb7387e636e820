package com.microsoft.clarity.Gl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.authentication.location.OnboardingCustomPlaceFragment (OnboardingCustomPlaceFragment_GeneratedInjector), under the name that
 * Hilt_OnboardingCustomPlaceFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface OnboardingCustomPlaceFragment_GeneratedInjector {
    void V0(Fragment fragment);
}
