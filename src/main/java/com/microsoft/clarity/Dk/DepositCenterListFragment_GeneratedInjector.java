package com.microsoft.clarity.Dk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.DepositCenterListFragment (DepositCenterListFragment_GeneratedInjector), under the name that
 * Hilt_DepositCenterListFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DepositCenterListFragment_GeneratedInjector {
    void p1(Fragment fragment);
}
