package com.microsoft.clarity.Wj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.payout.pending.ui.pendingpayout.PendingPayoutFrag (PendingPayoutFrag_GeneratedInjector), under the name that
 * Hilt_PendingPayoutFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PendingPayoutFrag_GeneratedInjector {
    void h(Fragment fragment);
}
