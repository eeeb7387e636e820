/*
 * Sends a prepared location body to sendLatLong and returns its possibly null ResponseBean without
 * wrapping it in a Result.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.dom.CommonNetworkClasses

import okhttp3.RequestBody

internal suspend fun verifyTruecallerLatLong(requestBody: RequestBody): CommonNetworkClasses.ResponseBean? {
    return f.w().sendLatLong(requestBody)
}
