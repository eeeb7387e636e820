package com.microsoft.clarity.Uf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerFragment (EcomScannerFragment_GeneratedInjector), under the name that
 * Hilt_EcomScannerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomScannerFragment_GeneratedInjector {
    void i1(Fragment fragment);
}
