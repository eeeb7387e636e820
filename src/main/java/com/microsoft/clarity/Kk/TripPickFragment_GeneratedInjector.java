package com.microsoft.clarity.Kk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.custom_pick.TripPickFragment (TripPickFragment_GeneratedInjector), under the name that
 * Hilt_TripPickFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface TripPickFragment_GeneratedInjector {
    void l1(Fragment fragment);
}
