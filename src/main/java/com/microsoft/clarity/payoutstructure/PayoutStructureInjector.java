package com.microsoft.clarity.payoutstructure;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.termsAndConditions.payoutStructure.PayoutStructureFragment (PayoutStructureFragment_GeneratedInjector), under the name that
 * Hilt_PayoutStructureFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PayoutStructureInjector {
    void injectPayoutStructureFragment(Fragment fragment);
}
