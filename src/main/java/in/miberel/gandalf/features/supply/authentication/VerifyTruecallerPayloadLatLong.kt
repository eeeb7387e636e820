/*
 * Builds a request body from the rider id, mobile number and coordinates, sends it through
 * enqueueRoutine, and records the outcome in the IS_LAT_LONG_CAPTURED preference.
 */
package `in`.miberel.gandalf.features.supply.authentication

import android.location.Location
import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.ti.PreferenceStore
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

// Sends the rider's location and stores whether it was captured
suspend fun verifyTruecallerPayloadLatLong(
    riderId: Ref.ObjectRef<Int?>,
    mobile: String,
    loc: Location
) {
    // riderId is read once through element here, so a null id goes to RequestBodies.j as is.
    val bodyParameters : RequestBody = RequestBodies.j(
        riderId.element,
        mobile,
        loc.latitude,
        loc.longitude
    )
    enqueueRoutine { f.w().sendLatLong(bodyParameters) }.also {
        // Any result other than Result.Success writes false, so each completed call overwrites the
        // flag with the latest outcome.
        if(it is Result.Success<*>) {
            PreferenceStore.q("IS_LAT_LONG_CAPTURED",true)
        } else {
            PreferenceStore.q("IS_LAT_LONG_CAPTURED",false)
        }
    }
}
