package com.microsoft.clarity.yg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.qc.photo.QcPhotoFragment (QcPhotoFragment_GeneratedInjector), under the name that
 * Hilt_QcPhotoFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface QcPhotoFragment_GeneratedInjector {
    void injectQcPhotoFragment(Fragment fragment);
}
