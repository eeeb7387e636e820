package com.microsoft.clarity.km;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.profile.bank.BankDetailsFragment (BankDetailsFragment_GeneratedInjector), under the name that
 * Hilt_BankDetailsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface BankDetailsFragment_GeneratedInjector {
    void injectBankDetailsFragment(Fragment fragment);
}
