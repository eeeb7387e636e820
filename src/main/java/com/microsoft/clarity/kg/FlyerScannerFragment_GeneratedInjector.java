package com.microsoft.clarity.kg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.flyer.FlyerScannerFragment (FlyerScannerFragment_GeneratedInjector), under the name that
 * Hilt_FlyerScannerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface FlyerScannerFragment_GeneratedInjector {
    void injectFlyerScannerFragment(Fragment fragment);
}
