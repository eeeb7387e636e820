package com.microsoft.clarity.wm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.termsAndConditions.TncFragment (TncFragment_GeneratedInjector), under the name that
 * Hilt_TncFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface TncFragment_GeneratedInjector {
    void injectTncFragment(Fragment fragment);
}
