package com.microsoft.clarity.xl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail.DeliveredDetailFragment (DeliveredDetailFragment_GeneratedInjector), under the name that
 * Hilt_DeliveredDetailFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DeliveredDetailFragment_GeneratedInjector {
    void injectDeliveredDetailFragment(Fragment fragment);
}
