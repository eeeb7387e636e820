package com.microsoft.clarity.ul;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.inProgressMROrders.InProgressMRFrag (InProgressMRFrag_GeneratedInjector), under the name that
 * Hilt_InProgressMRFrag casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface InProgressMRFrag_GeneratedInjector {
    void injectInProgressMRFrag(Fragment fragment);
}
