package com.microsoft.clarity.Jj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.PayoutsFragment (PayoutsFragment_GeneratedInjector), under the name that
 * Hilt_PayoutsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PayoutsFragment_GeneratedInjector {
    void z1(Fragment fragment);
}
