package com.microsoft.clarity.Pi;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.back_to_home.SetHomeLocationFragment (SetHomeLocationFragment_GeneratedInjector), under the name that
 * Hilt_SetHomeLocationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SetHomeLocationFragment_GeneratedInjector {
    void F0(Fragment fragment);
}
