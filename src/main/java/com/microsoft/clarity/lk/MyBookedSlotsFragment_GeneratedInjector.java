package com.microsoft.clarity.lk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.slots.my_booked_slots.MyBookedSlotsFragment (MyBookedSlotsFragment_GeneratedInjector), under the name that
 * Hilt_MyBookedSlotsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MyBookedSlotsFragment_GeneratedInjector {
    void injectMyBookedSlotsFragment(Fragment fragment);
}
