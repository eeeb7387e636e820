package com.microsoft.clarity.Dg;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.reverse.features.summary.PickupSummaryFragment (PickupSummaryFragment_GeneratedInjector), under the name that
 * Hilt_PickupSummaryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PickupSummaryFragment_GeneratedInjector {
    void q(Fragment fragment);
}
