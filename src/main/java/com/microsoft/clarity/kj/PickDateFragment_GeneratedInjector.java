package com.microsoft.clarity.kj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.help.help_picker_utils.PickDateFragment (PickDateFragment_GeneratedInjector), under the name that
 * Hilt_PickDateFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface PickDateFragment_GeneratedInjector {
    void injectPickDateFragment(Fragment fragment);
}
