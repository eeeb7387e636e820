package com.microsoft.clarity.Ek;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history.TransactionHistoryFragment (TransactionHistoryFragment_GeneratedInjector), under the name that
 * Hilt_TransactionHistoryFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface TransactionHistoryFragment_GeneratedInjector {
    void u0(Fragment fragment);
}
