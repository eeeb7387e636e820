package com.microsoft.clarity.im;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.profile.ProfileFragment (ProfileFragment_GeneratedInjector), under the name that
 * Hilt_ProfileFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ProfileFragment_GeneratedInjector {
    void injectProfileFragment(Fragment fragment);
}
