package com.microsoft.clarity.Ef;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.SellerDeliveryScannerFragment (SellerDeliveryScannerFragment_GeneratedInjector), under the name that
 * Hilt_SellerDeliveryScannerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SellerDeliveryScannerFragment_GeneratedInjector {
    void B(Fragment fragment);
}
