package com.microsoft.clarity.am;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.infinity.InfinityFragment (InfinityFragment_GeneratedInjector), under the name that
 * Hilt_InfinityFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface InfinityFragment_GeneratedInjector {
    void injectInfinityFragment(Fragment fragment);
}
