package com.microsoft.clarity.bg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.home.features.sorting.EcomSortingFragment (EcomSortingFragment_GeneratedInjector), under the name that
 * Hilt_EcomSortingFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EcomSortingFragment_GeneratedInjector {
    void injectEcomSortingFragment(Fragment fragment);
}
