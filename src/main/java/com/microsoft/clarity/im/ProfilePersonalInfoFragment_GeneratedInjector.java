package com.microsoft.clarity.im;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.profile.ProfilePersonalInfoFragment (ProfilePersonalInfoFragment_GeneratedInjector), under the name that
 * Hilt_ProfilePersonalInfoFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ProfilePersonalInfoFragment_GeneratedInjector {
    void injectProfilePersonalInfoFragment(Fragment fragment);
}
