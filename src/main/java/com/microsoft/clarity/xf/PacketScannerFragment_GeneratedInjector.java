package com.microsoft.clarity.xf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.packet.PacketScannerFragment (PacketScannerFragment_GeneratedInjector), under the name that
 * Hilt_PacketScannerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PacketScannerFragment_GeneratedInjector {
    void injectPacketScannerFragment(Fragment fragment);
}
