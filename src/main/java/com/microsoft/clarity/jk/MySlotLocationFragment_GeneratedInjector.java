package com.microsoft.clarity.jk;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.slots.location_selection.MySlotLocationFragment (MySlotLocationFragment_GeneratedInjector), under the name that
 * Hilt_MySlotLocationFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface MySlotLocationFragment_GeneratedInjector {
    void injectMySlotLocationFragment(Fragment fragment);
}
