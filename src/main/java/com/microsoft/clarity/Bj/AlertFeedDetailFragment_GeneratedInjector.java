package com.microsoft.clarity.Bj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.info_alerts.alerts.details.AlertFeedDetailFragment (AlertFeedDetailFragment_GeneratedInjector), under the name that
 * Hilt_AlertFeedDetailFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface AlertFeedDetailFragment_GeneratedInjector {
    void c1(Fragment fragment);
}
