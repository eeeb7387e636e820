/*
 * Sends the rider id, mobile number and coordinates to sendLatLong, then writes the
 * IS_LAT_LONG_CAPTURED flag in PreferenceStore from the outcome.
 */
package `in`.miberel.gandalf.features.supply.authentication

import android.location.Location

import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.ti.PreferenceStore
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

internal suspend fun verifyOtpLatLong(
    riderId: Int?,
    mobile: String,
    location: Location
) {
    val body = RequestBodies.j(
        riderId,
        mobile,
        location.latitude,
        location.longitude
    )

    when (enqueueRoutine { f.w().sendLatLong(body) }) {
        is Result.Success -> {
            PreferenceStore.q("IS_LAT_LONG_CAPTURED", true)
        }
        else -> {
            PreferenceStore.q("IS_LAT_LONG_CAPTURED", false)
        }
    }
}
