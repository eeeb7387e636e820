/*
 * Posts the trip rejection body through h.s().rejectTrip, passing RiderPreferences.B().w0() first,
 * and returns the server's ResponseBean unchanged.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

suspend fun submitRejectTripData(body: RequestBody): CommonNetworkClasses.ResponseBean {
    return h.s().rejectTrip(
        RiderPreferences.B().w0(),
        body
    )
}
