package com.microsoft.clarity.nk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.slots.reporting_location_details.SlotReportingLocationDetailsFragment (SlotReportingLocationDetailsFragment_GeneratedInjector), under the name that
 * Hilt_SlotReportingLocationDetailsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SlotReportingLocationDetailsFragment_GeneratedInjector {
    void injectSlotReportingLocationDetailsFragment(Fragment fragment);
}
