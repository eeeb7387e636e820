package com.microsoft.clarity.vk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.PODFragment (PODFragment_GeneratedInjector), under the name that
 * Hilt_PODFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PODFragment_GeneratedInjector {
    void injectPODFragment(Fragment fragment);
}
