/*
 * Asks the server for the latest hyperlocal orders, sending the order and trip ids already known
 * to the caller as a JSON body, scoped to a company id read from rider preferences.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** Requests the latest hyperlocal orders for the given order and trip ids. */
internal suspend fun fetchUnacceptedHlOrders(
    orderIds: ArrayList<Int>,
    tripIds: ArrayList<Int>,
): CommonNetworkClasses.LatestOrdersFromServer {
    val repo = h.a.s()
    val companyId = RiderPreferences.B().w0()
    // The parameters object from buildExistingIdsParams is serialized with toString and sent with
    // an application/json media type.
    val requestBody =
        TripTransactionViewModel.buildExistingIdsParams(orderIds, tripIds).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    return repo.getHlOrderFromServer(companyId, requestBody)
}
