package com.microsoft.clarity.yj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.home_v3.selfie.HVSelfieFragment (HVSelfieFragment_GeneratedInjector), under the name that
 * Hilt_HVSelfieFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface HVSelfieFragment_GeneratedInjector {
    void injectHVSelfieFragment(Fragment fragment);
}
