package com.microsoft.clarity.Kj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutFrag (CurrentPayoutFrag_GeneratedInjector), under the name that
 * Hilt_CurrentPayoutFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface CurrentPayoutFrag_GeneratedInjector {
    void j1(Fragment fragment);
}
