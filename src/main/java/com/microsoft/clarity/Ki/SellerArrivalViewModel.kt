package com.microsoft.clarity.Ki

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * Seller arrival of a hyperlocal order: the rider confirms being at the seller, and the arrival
 * (time and place) is sent to the backend (update-rider-arrival). [c] is true while an arrival is
 * in flight; the pickup screen holds its refreshes until it is reset.
 */
class SellerArrivalViewModel : ViewModel() {
    @JvmField
    var c: Boolean? = false

    private val arrived = MutableLiveData<Boolean?>()
    private val failed = MutableLiveData<Throwable?>()
    private val arrivalsByOrder = HashMap<String?, MutableLiveData<Boolean?>>()

    /** True once an arrival was accepted by the backend. */
    fun l(): LiveData<Boolean?> = arrived

    /** The error of an arrival that did not go through. */
    fun k(): LiveData<Throwable?> = failed

    /** The arrival state of one order. */
    fun r(orderId: String?): LiveData<Boolean?> = arrivalsByOrder.getOrPut(orderId) { MutableLiveData() }

    /** Forgets the arrival state of one order. */
    fun j(orderId: String?) {
        arrivalsByOrder.remove(orderId)
    }

    /** Sends the seller arrival of [orderId] at [location]. */
    fun s(location: Location, orderId: String?) {
        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("time_arrival", com.microsoft.clarity.Zn.DateTimeUtils.i())
        params.put("arrival_lat", location.latitude.toString())
        params.put("arrival_lng", location.longitude.toString())
        params.put("location_accuracy", location.accuracy.toString())
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    com.microsoft.clarity.Tm.h.a.s().sendOrderArrivalDataToServer(body).execute()
                }
                c = false
                if (response.isSuccessful) {
                    (r(orderId) as MutableLiveData<Boolean?>).value = true
                    arrived.value = true
                } else {
                    failed.value = IOException("Seller arrival failed: HTTP " + response.code())
                }
            } catch (e: IOException) {
                c = false
                failed.value = e
            }
        }
    }
}
