package com.microsoft.clarity.Yj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.rate_card.ui.ratecard.RateCardFrag (RateCardFrag_GeneratedInjector), under the name that
 * Hilt_RateCardFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface RateCardFrag_GeneratedInjector {
    void q1(Fragment fragment);
}
