package com.microsoft.clarity.fk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.slots.available_slots.AvailableSlotsFragment (AvailableSlotsFragment_GeneratedInjector), under the name that
 * Hilt_AvailableSlotsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface AvailableSlotsFragment_GeneratedInjector {
    void injectAvailableSlotsFragment(Fragment fragment);
}
