package com.microsoft.clarity.Pi;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.back_to_home.FindLocationOnMapFragment (FindLocationOnMapFragment_GeneratedInjector), under the name that
 * Hilt_FindLocationOnMapFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface FindLocationOnMapFragment_GeneratedInjector {
    void K(Fragment fragment);
}
