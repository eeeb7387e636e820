package com.microsoft.clarity.pl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.MRFragment (MRFragment_GeneratedInjector), under the name that
 * Hilt_MRFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MRFragment_GeneratedInjector {
    void injectMRFragment(Fragment fragment);
}
