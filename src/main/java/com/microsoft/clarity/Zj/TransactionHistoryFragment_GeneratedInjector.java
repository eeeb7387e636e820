package com.microsoft.clarity.Zj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.transactionHistory.TransactionHistoryFragment (TransactionHistoryFragment_GeneratedInjector), under the name that
 * Hilt_TransactionHistoryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface TransactionHistoryFragment_GeneratedInjector {
    void b0(Fragment fragment);
}
