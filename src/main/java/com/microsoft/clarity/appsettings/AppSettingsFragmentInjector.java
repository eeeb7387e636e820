package com.microsoft.clarity.appsettings;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.navdrawer.appsettings.AppSettingsFragment (AppSettingsFragment_GeneratedInjector), under the name that
 * Hilt_AppSettingsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface AppSettingsFragmentInjector {
    void injectAppSettingsFragment(Fragment fragment);
}
