package com.microsoft.clarity.Qi;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.battery_settings.BatterySettingsFragment (BatterySettingsFragment_GeneratedInjector), under the name that
 * Hilt_BatterySettingsFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface BatterySettingsFragment_GeneratedInjector {
    void D(Fragment fragment);
}
