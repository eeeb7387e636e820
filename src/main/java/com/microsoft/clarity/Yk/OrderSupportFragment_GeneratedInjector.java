package com.microsoft.clarity.Yk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.rider_support.v2.OrderSupportFragment (OrderSupportFragment_GeneratedInjector), under the name that
 * Hilt_OrderSupportFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface OrderSupportFragment_GeneratedInjector {
    void e(Fragment fragment);
}
