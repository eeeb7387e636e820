package com.microsoft.clarity.Kk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.database.tables.OnAcceptTripData
import `in`.miberel.gandalf.database.tables.PickupTripResponse
import `in`.miberel.gandalf.database.tables.TripOrderData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A hyperlocal trip's calls to the backend (accept, arrival at the store) and their outcome, as the
 * order list and the store-arrival screen observe them.
 */
class TripActionsViewModel : ViewModel() {
    private val acceptedTrip = MutableLiveData<TripOrderData?>()
    private val arrivedTrip = MutableLiveData<TripOrderData?>()
    private val arrived = MutableLiveData<Boolean>()
    private val pickupOtp = MutableLiveData<String?>()
    private val otpRequested = MutableLiveData<Boolean>()
    private val accepted = MutableLiveData<Boolean>()
    private val reset = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val tripClosed = MutableLiveData<Boolean>()

    /** The trip as the accept call returned it. */
    fun i(): MutableLiveData<TripOrderData?> = acceptedTrip
    /** The trip as the arrival call returned it. */
    fun j(): MutableLiveData<TripOrderData?> = arrivedTrip
    /** Arrival marked at the store (false when the call failed). */
    fun k(): MutableLiveData<Boolean> = arrived
    /** The pickup OTP sent with the arrival. */
    fun h(): MutableLiveData<String?> = pickupOtp
    /** Whether the store asks for an OTP at pickup. */
    fun n(): MutableLiveData<Boolean> = otpRequested
    fun o(): MutableLiveData<Boolean> = accepted
    /** A call failed: the trip's buttons are to be shown again. */
    fun l(): MutableLiveData<Boolean> = reset
    fun m(): MutableLiveData<Boolean> = loading
    /** The backend refused the trip (no longer the rider's). */
    fun p(): MutableLiveData<Boolean> = tripClosed

    private fun body(params: JSONObject) = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    /** Accepts the trip named in [params] ("trip_id", "status", time and location). */
    fun q(params: JSONObject) {
        loading.postValue(true)
        h.s().tripAcceptCall(RiderPreferences.B().w0(), body(params)).enqueue(object : Callback<OnAcceptTripData> {
            override fun onResponse(call: Call<OnAcceptTripData>, response: Response<OnAcceptTripData>) {
                loading.postValue(false)
                if (response.isSuccessful) {
                    acceptedTrip.postValue(response.body()?.tripData)
                    accepted.postValue(true)
                } else if (response.code() in 400..499) {
                    tripClosed.postValue(true)
                } else {
                    reset.postValue(true)
                }
            }

            override fun onFailure(call: Call<OnAcceptTripData>, t: Throwable) {
                loading.postValue(false)
                reset.postValue(true)
            }
        })
    }

    /** Marks arrival at the store for the trip named in [params]. */
    fun g(params: JSONObject) {
        loading.postValue(true)
        h.s().tripArriveCall(RiderPreferences.B().w0(), body(params)).enqueue(object : Callback<PickupTripResponse> {
            override fun onResponse(call: Call<PickupTripResponse>, response: Response<PickupTripResponse>) {
                loading.postValue(false)
                val result = response.body()
                if (response.isSuccessful && result != null) {
                    pickupOtp.postValue(result.pickupOtp)
                    otpRequested.postValue(!result.pickupOtp.isNullOrEmpty())
                    arrived.postValue(true)
                    result.tripData?.let { arrivedTrip.postValue(it) }
                } else if (response.code() in 400..499) {
                    tripClosed.postValue(true)
                } else {
                    arrived.postValue(false)
                }
            }

            override fun onFailure(call: Call<PickupTripResponse>, t: Throwable) {
                loading.postValue(false)
                arrived.postValue(false)
            }
        })
    }
}
