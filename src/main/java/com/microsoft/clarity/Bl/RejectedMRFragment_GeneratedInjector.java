package com.microsoft.clarity.Bl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.rejectedMROrders.RejectedMRFragment (RejectedMRFragment_GeneratedInjector), under the name that
 * Hilt_RejectedMRFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface RejectedMRFragment_GeneratedInjector {
    void H1(Fragment fragment);
}
