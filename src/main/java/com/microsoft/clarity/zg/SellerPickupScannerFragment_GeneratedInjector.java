package com.microsoft.clarity.zg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment (SellerPickupScannerFragment_GeneratedInjector), under the name that
 * Hilt_SellerPickupScannerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SellerPickupScannerFragment_GeneratedInjector {
    void injectSellerPickupScannerFragment(Fragment fragment);
}
