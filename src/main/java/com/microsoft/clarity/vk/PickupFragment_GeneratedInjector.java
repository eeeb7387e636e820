package com.microsoft.clarity.vk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.PickupFragment (PickupFragment_GeneratedInjector), under the name that
 * Hilt_PickupFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PickupFragment_GeneratedInjector {
    void injectPickupFragment(Fragment fragment);
}
