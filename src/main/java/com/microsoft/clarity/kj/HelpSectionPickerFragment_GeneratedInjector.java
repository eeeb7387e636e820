package com.microsoft.clarity.kj;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.help.help_picker_utils.HelpSectionPickerFragment (HelpSectionPickerFragment_GeneratedInjector), under the name that
 * Hilt_HelpSectionPickerFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface HelpSectionPickerFragment_GeneratedInjector {
    void injectHelpSectionPickerFragment(Fragment fragment);
}
