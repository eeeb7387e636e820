package com.microsoft.clarity.Kk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.custom_pick.BarCodeScanFragment (BarCodeScanFragment_GeneratedInjector), under the name that
 * Hilt_BarCodeScanFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface BarCodeScanFragment_GeneratedInjector {
    void S1(Fragment fragment);
}
