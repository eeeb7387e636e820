package com.microsoft.clarity.Mj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.early_withdrawal.EarlyPayoutWithdrawalFragment (EarlyPayoutWithdrawalFragment_GeneratedInjector), under the name that
 * Hilt_EarlyPayoutWithdrawalFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface EarlyPayoutWithdrawalFragment_GeneratedInjector {
    void A(Fragment fragment);
}
