package com.microsoft.clarity.Hf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.seller.scanner.packet.SellerPacketScannerFragment (SellerPacketScannerFragment_GeneratedInjector), under the name that
 * Hilt_SellerPacketScannerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SellerPacketScannerFragment_GeneratedInjector {
    void g(Fragment fragment);
}
