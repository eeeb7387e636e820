package com.microsoft.clarity.Al;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.mrOrderPickup.MROrderPickupFragment (MROrderPickupFragment_GeneratedInjector), under the name that
 * Hilt_MROrderPickupFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MROrderPickupFragment_GeneratedInjector {
    void M(Fragment fragment);
}
