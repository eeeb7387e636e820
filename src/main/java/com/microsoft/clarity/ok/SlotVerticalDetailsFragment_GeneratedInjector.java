package com.microsoft.clarity.ok;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.slots.vertical_details.SlotVerticalDetailsFragment (SlotVerticalDetailsFragment_GeneratedInjector), under the name that
 * Hilt_SlotVerticalDetailsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface SlotVerticalDetailsFragment_GeneratedInjector {
    void injectSlotVerticalDetailsFragment(Fragment fragment);
}
