package com.microsoft.clarity.vl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.list.SkuListFragment (SkuListFragment_GeneratedInjector), under the name that
 * Hilt_SkuListFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SkuListFragment_GeneratedInjector {
    void injectSkuListFragment(Fragment fragment);
}
