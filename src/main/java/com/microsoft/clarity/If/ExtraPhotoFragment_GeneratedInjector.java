package com.microsoft.clarity.If;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.seller.scanner.photos.ExtraPhotoFragment (ExtraPhotoFragment_GeneratedInjector), under the name that
 * Hilt_ExtraPhotoFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ExtraPhotoFragment_GeneratedInjector {
    void c0(Fragment fragment);
}
