package com.microsoft.clarity.Kf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.forward.features.seller.summary.DeliverySummaryFragment (DeliverySummaryFragment_GeneratedInjector), under the name that
 * Hilt_DeliverySummaryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DeliverySummaryFragment_GeneratedInjector {
    void a1(Fragment fragment);
}
