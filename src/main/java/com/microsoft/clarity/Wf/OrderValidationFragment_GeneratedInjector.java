package com.microsoft.clarity.Wf;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for com.miberel.gandalf.ecom.home.features.common.validation.OrderValidationFragment (OrderValidationFragment_GeneratedInjector), under the name that
 * Hilt_OrderValidationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface OrderValidationFragment_GeneratedInjector {
    void P(Fragment fragment);
}
