package com.microsoft.clarity.sm;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.supply.referral.ReferralResultFragment (ReferralResultFragment_GeneratedInjector), under the name that
 * Hilt_ReferralResultFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface ReferralResultFragment_GeneratedInjector {
    void injectReferralResultFragment(Fragment fragment);
}
