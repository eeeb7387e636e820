/*
 * Carries the manual battery-settings screen's step id and title through the navigation Bundle:
 * fromBundle reads both keys and fails on a missing id or a missing or null title, and a() and b()
 * return the two values.
 */
package com.microsoft.clarity.Qi

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of BatterySettingsManualFragment (what BatterySettingsFragmentDirections.actionToManual puts). */
data class BatterySettingsManualFragmentArgs(val batteryStepId: Int, val batteryStepTitle: String) : NavArgs {
    /** The step id. */
    fun a(): Int = batteryStepId

    /** The step title. */
    fun b(): String = batteryStepTitle

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BatterySettingsManualFragmentArgs {
            bundle.classLoader = BatterySettingsManualFragmentArgs::class.java.classLoader
            // The key check is needed because getInt returns 0 for an absent key, which would
            // otherwise pass as a real id.
            require(bundle.containsKey("batteryStepId")) { "Required argument \"batteryStepId\" is missing" }
            val title = requireNotNull(bundle.getString("batteryStepTitle")) { "Argument \"batteryStepTitle\" is missing or null" }
            return BatterySettingsManualFragmentArgs(bundle.getInt("batteryStepId"), title)
        }
    }
}
