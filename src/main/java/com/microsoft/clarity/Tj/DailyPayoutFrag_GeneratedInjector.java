package com.microsoft.clarity.Tj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.payout_detail.DailyPayoutFrag (DailyPayoutFrag_GeneratedInjector), under the name that
 * Hilt_DailyPayoutFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface DailyPayoutFrag_GeneratedInjector {
    void t1(Fragment fragment);
}
