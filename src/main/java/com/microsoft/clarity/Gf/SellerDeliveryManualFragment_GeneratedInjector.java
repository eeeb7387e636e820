package com.microsoft.clarity.Gf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.seller.scanner.manual.SellerDeliveryManualFragment (SellerDeliveryManualFragment_GeneratedInjector), under the name that
 * Hilt_SellerDeliveryManualFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SellerDeliveryManualFragment_GeneratedInjector {
    void o(Fragment fragment);
}
