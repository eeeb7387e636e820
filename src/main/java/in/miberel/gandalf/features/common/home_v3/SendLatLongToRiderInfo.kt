/*
 * Posts the rider's coordinates, then passes IS_LAT_LONG_CAPTURED with true on success and false
 * on any other result.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.location.Location
import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

suspend fun sendLatLongToRiderInfo(riderId: Int, mobileNumber: String?, loc: Location) {
    // mobileNumber must be non-null, because the !! throws NullPointerException before any request
    // is built.
    val latLongBody = RequestBodies.j(riderId, mobileNumber!!, loc.latitude, loc.longitude)
    val result = enqueueRoutine { f.a.w().sendLatLong(latLongBody) }
    if(result is Result.Success) com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_LAT_LONG_CAPTURED", true)
    else com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_LAT_LONG_CAPTURED", false)
}
