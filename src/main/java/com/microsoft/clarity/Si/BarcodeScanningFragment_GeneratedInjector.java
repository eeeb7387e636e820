package com.microsoft.clarity.Si;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.camera.barcode.BarcodeScanningFragment (BarcodeScanningFragment_GeneratedInjector), under the name that
 * Hilt_BarcodeScanningFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface BarcodeScanningFragment_GeneratedInjector {
    void S0(Fragment fragment);
}
