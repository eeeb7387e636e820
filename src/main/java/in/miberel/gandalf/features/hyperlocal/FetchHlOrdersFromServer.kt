/*
 * Fetches hyperlocal orders from the server for the current rider, posting the already known order
 * and trip ids, built by the view model, as a JSON body; any network exception propagates to the
 * caller.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun fetchHlOrdersFromServer(orderIds: ArrayList<Int>, tripIds: ArrayList<Int>): CommonNetworkClasses.LatestOrdersFromServer {
    val repository = h.s()
    val riderId = RiderPreferences.B().w0()
    val requestBody = TripTransactionViewModel.buildExistingIdsParams(orderIds, tripIds)
        .toString()
        .toRequestBody("application/json".toMediaTypeOrNull())
    return repository.getHlOrderFromServer(riderId, requestBody)
}
