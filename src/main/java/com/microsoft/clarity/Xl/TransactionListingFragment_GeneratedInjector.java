package com.microsoft.clarity.Xl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.feecollection.transaction.ui.elements.TransactionListingFragment (TransactionListingFragment_GeneratedInjector), under the name that
 * Hilt_TransactionListingFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface TransactionListingFragment_GeneratedInjector {
    void l(Fragment fragment);
}
