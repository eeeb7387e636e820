package com.microsoft.clarity.Aj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.info_alerts.alerts.AlertsFeedFragment (AlertsFeedFragment_GeneratedInjector), under the name that
 * Hilt_AlertsFeedFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface AlertsFeedFragment_GeneratedInjector {
    void k(Fragment fragment);
}
