package com.microsoft.clarity.qj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.home_v3.HomeFragment (HomeFragment_GeneratedInjector), under the name that
 * Hilt_HomeFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(Fragment fragment);
}
