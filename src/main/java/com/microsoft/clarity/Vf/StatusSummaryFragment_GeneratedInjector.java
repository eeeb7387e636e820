package com.microsoft.clarity.Vf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryFragment (StatusSummaryFragment_GeneratedInjector), under the name that
 * Hilt_StatusSummaryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface StatusSummaryFragment_GeneratedInjector {
    void y(Fragment fragment);
}
