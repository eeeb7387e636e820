/*
 * Both calls set loading, send the params as a JSON body and finish asynchronously. Each outcome
 * lands in one LiveData: success in inventoryPicked or pickedTrip, a 4xx answer in
 * refreshRequested, and any other failure in errorMessage. A network failure posts the exception's
 * message.
 */
package com.microsoft.clarity.Kk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.database.tables.InventoryPickResponse
import `in`.miberel.gandalf.database.tables.PickupTripResponse
import `in`.miberel.gandalf.database.tables.TripOrderData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * TripPickFragment's ViewModel (custom pick): the inventory pick (trips/inventory-update) and the
 * trip pickup (trip/collect) over the Hobbit trip calls. A 4xx answer means the trip is gone
 * (the screen asks to refresh); other failures come back as a message.
 */
class TripPickViewModel : ViewModel() {
    private val pickedTrip = MutableLiveData<TripOrderData?>()
    private val errorMessage = MutableLiveData<String?>()
    private val leanHandover = MutableLiveData<Boolean>()
    private val refreshRequested = MutableLiveData<Boolean?>()
    private val loading = MutableLiveData<Boolean>()
    private val inventoryPicked = MutableLiveData<Boolean?>()

    /**
     * The getters hand out the MutableLiveData itself, so observers can also write to them.
     */
    fun j(): MutableLiveData<TripOrderData?> = pickedTrip
    fun g(): MutableLiveData<String?> = errorMessage
    fun m(): MutableLiveData<Boolean> = leanHandover
    fun o(): MutableLiveData<Boolean?> = refreshRequested
    fun l(): MutableLiveData<Boolean> = loading
    fun k(): MutableLiveData<Boolean?> = inventoryPicked

    private fun body(params: JSONObject) = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    /**
     * For example, 404 or 409 asks for a refresh, while 500 posts the HTTP status message.
     */
    private fun onFailed(response: Response<*>) {
        if (response.code() in 400..499) refreshRequested.postValue(true)
        else errorMessage.postValue(response.message())
    }

    /** Inventory picked at the store. */
    fun p(params: JSONObject) {
        // Every path below sets loading back to false before posting its result.
        loading.postValue(true)
        h.s().inventoryPickCall(RiderPreferences.B().w0(), body(params)).enqueue(object : Callback<InventoryPickResponse> {
            override fun onResponse(call: Call<InventoryPickResponse>, response: Response<InventoryPickResponse>) {
                loading.postValue(false)
                // On success only the flag is posted; the response body is not read.
                if (response.isSuccessful) inventoryPicked.postValue(true) else onFailed(response)
            }

            override fun onFailure(call: Call<InventoryPickResponse>, t: Throwable) {
                loading.postValue(false)
                // A throwable without a message posts null.
                errorMessage.postValue(t.message)
            }
        })
    }

    /** The trip picked up; the server's trip replaces ours. */
    fun r(params: JSONObject) {
        loading.postValue(true)
        h.s().tripPickCall(RiderPreferences.B().w0(), body(params)).enqueue(object : Callback<PickupTripResponse> {
            override fun onResponse(call: Call<PickupTripResponse>, response: Response<PickupTripResponse>) {
                loading.postValue(false)
                // A missing body and a body without tripData both leave trip null.
                val trip = response.body()?.tripData
                if (response.isSuccessful && trip != null) {
                    // The lean-handover flag is posted before the trip itself.
                    leanHandover.postValue(trip.isLeanHandOverEnabled)
                    pickedTrip.postValue(trip)
                } else if (response.isSuccessful) {
                    // A 2xx answer without a trip shows the server's message, which is null when
                    // there is no body.
                    errorMessage.postValue(response.body()?.message)
                } else {
                    onFailed(response)
                }
            }

            override fun onFailure(call: Call<PickupTripResponse>, t: Throwable) {
                loading.postValue(false)
                errorMessage.postValue(t.message)
            }
        })
    }
}
