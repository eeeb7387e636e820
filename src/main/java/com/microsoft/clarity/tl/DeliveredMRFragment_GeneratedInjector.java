package com.microsoft.clarity.tl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.deliveredMROrders.DeliveredMRFragment (DeliveredMRFragment_GeneratedInjector), under the name that
 * Hilt_DeliveredMRFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DeliveredMRFragment_GeneratedInjector {
    void injectDeliveredMRFragment(Fragment fragment);
}
