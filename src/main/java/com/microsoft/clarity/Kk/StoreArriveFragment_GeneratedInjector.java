package com.microsoft.clarity.Kk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.custom_pick.StoreArriveFragment (StoreArriveFragment_GeneratedInjector), under the name that
 * Hilt_StoreArriveFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface StoreArriveFragment_GeneratedInjector {
    void B0(Fragment fragment);
}
