package com.microsoft.clarity.yj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.home_v3.selfie.SelfieFragment (SelfieFragment_GeneratedInjector), under the name that
 * Hilt_SelfieFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SelfieFragment_GeneratedInjector {
    void injectSelfieFragment(Fragment fragment);
}
