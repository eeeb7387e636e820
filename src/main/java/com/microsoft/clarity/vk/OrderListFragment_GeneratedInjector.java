package com.microsoft.clarity.vk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.OrderListFragment (OrderListFragment_GeneratedInjector), under the name that
 * Hilt_OrderListFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface OrderListFragment_GeneratedInjector {
    void injectOrderListFragment(Fragment fragment);
}
