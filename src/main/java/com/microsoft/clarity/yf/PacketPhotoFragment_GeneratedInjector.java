package com.microsoft.clarity.yf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.photo.PacketPhotoFragment (PacketPhotoFragment_GeneratedInjector), under the name that
 * Hilt_PacketPhotoFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PacketPhotoFragment_GeneratedInjector {
    void injectPacketPhotoFragment(Fragment fragment);
}
