package com.microsoft.clarity.Qi;

import androidx.fragment.app.Fragment;

/**
 * Hilt's members injector for in.miberel.gandalf.features.common.battery_settings.BatterySettingsManualFragment (BatterySettingsManualFragment_GeneratedInjector), under the name that
 * Hilt_BatterySettingsManualFragment casts its fragment component to. Implemented by the fragment component,
 * in.miberel.gandalf.di.HiltComponents.FragmentC.
 */
public interface BatterySettingsManualFragment_GeneratedInjector {
    void W(Fragment fragment);
}
