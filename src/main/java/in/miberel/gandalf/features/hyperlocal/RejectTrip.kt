/*
 * Asks the server to reject a trip and then syncs local state with the result. An error posts the
 * locally stored trip to rejectedTrip. A success removes the trip from local storage and posts it
 * to deletedTrip.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.StringUtils
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun TripTransactionViewModel.performRejectTrip(params: JSONObject, tripId: Int) {
    val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    when (enqueueRoutine { submitRejectTripData(body) }) {
        is Result.Error -> {
            // getTrip can return null, and that null is posted as is.
            val tripOrder = getTrip(tripId)
            rejectedTrip.postValue(tripOrder)
            errorMessageLiveData.postValue(StringUtils.c(n.di))
        }

        is Result.Success -> {
            errorMessageLiveData.postValue(StringUtils.c(n.Rj))
            // The trip is read before it is deleted, so the posted object is the stored copy; a
            // trip already gone posts nothing.
            getTrip(tripId)?.let {
                deleteTrip(tripId)
                deletedTrip.postValue(it)
            }
        }
    }
}
