package com.microsoft.clarity.Cl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.InsuranceFrag (InsuranceFrag_GeneratedInjector), under the name that
 * Hilt_InsuranceFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface InsuranceFrag_GeneratedInjector {
    void i0(Fragment fragment);
}
