package com.microsoft.clarity.vk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.DropFragment (DropFragment_GeneratedInjector), under the name that
 * Hilt_DropFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DropFragment_GeneratedInjector {
    void injectDropFragment(Fragment fragment);
}
