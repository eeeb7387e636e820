package com.microsoft.clarity.wl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.mrOrderDeliver.MROrderDeliverFragment (MROrderDeliverFragment_GeneratedInjector), under the name that
 * Hilt_MROrderDeliverFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MROrderDeliverFragment_GeneratedInjector {
    void injectMROrderDeliverFragment(Fragment fragment);
}
