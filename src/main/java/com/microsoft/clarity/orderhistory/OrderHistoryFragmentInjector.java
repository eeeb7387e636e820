package com.microsoft.clarity.orderhistory;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.orderhistory.OrderHistoryFragment (OrderHistoryFragment_GeneratedInjector), under the name that
 * Hilt_OrderHistoryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface OrderHistoryFragmentInjector {
    void injectOrderHistoryFragment(Fragment fragment);
}
