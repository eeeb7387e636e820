package com.microsoft.clarity.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe-Args arguments of SlotReportingLocationDetailsFragment: the reporting location to load,
 * under the key AvailableSlotsFragmentDirections writes.
 */
class SlotReportingLocationDetailsArgs(val locationId: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("reporting_location_id", locationId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SlotReportingLocationDetailsArgs {
            bundle.classLoader = SlotReportingLocationDetailsArgs::class.java.classLoader
            return SlotReportingLocationDetailsArgs(bundle.getString("reporting_location_id"))
        }
    }
}
