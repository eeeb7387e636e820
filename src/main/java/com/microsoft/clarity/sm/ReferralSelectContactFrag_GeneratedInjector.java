package com.microsoft.clarity.sm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.referral.ReferralSelectContactFrag (ReferralSelectContactFrag_GeneratedInjector), under the name that
 * Hilt_ReferralSelectContactFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ReferralSelectContactFrag_GeneratedInjector {
    void injectReferralSelectContactFrag(Fragment fragment);
}
