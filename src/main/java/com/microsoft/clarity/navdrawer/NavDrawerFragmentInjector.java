package com.microsoft.clarity.navdrawer;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.navdrawer.NavDrawerFragment (NavDrawerFragment_GeneratedInjector), under the name that
 * Hilt_NavDrawerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface NavDrawerFragmentInjector {
    void injectNavDrawerFragment(Fragment fragment);
}
