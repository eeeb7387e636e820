package com.microsoft.clarity.yl;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered.NotDeliveredFragment (NotDeliveredFragment_GeneratedInjector), under the name that
 * Hilt_NotDeliveredFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface NotDeliveredFragment_GeneratedInjector {
    void injectNotDeliveredFragment(Fragment fragment);
}
