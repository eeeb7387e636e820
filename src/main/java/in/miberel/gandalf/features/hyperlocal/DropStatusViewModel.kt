/*
 * Sends two JSON arrival requests for an order through submitWithRetry and turns each outcome into
 * LiveData updates, beside plain flags and counters that resetState restores. Each request
 * serializes its JSONObject into an application/json body inside viewModelScope, and failures post
 * an error value on errorLiveData. updateCustomerArrivalOTP reports on arrivalLiveData, and
 * uploadCustomerArrival reports on responseLiveData with a responseCode stamped on what it posts.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.submitWithRetry
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialCollectData
import `in`.miberel.gandalf.features.hyperlocal.outside_geofence.models.DoorStepArrivalResponse
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DropStatusViewModel : ViewModel() {
    private var collectData: PartialCollectData? = null

    /**
     * Typed Any because it can hold the error's data, its error message, or the fallback text from
     * getStringRes(n.di).
     */
    val errorLiveData = MutableLiveData<Any>()
    val responseLiveData: MutableLiveData<DoorStepArrivalResponse?> = SingleLiveEvent()
    val arrivalLiveData: MutableLiveData<CommonNetworkClasses.ResponseBean?> = SingleLiveEvent()
    /**
     * Three slots, all null at start; resetState assigns a fresh three-slot array instead of
     * clearing this one.
     */
    var otpSlots = arrayOfNulls<String>(3)
    var maxAttempts = 5
    var stepIndex = 1

    var arrivalConfirmed = false
    var dropRequested = false
    var outsideGeofence = false
    var otpVerified = false
    var locationMocked = false
    var photoRequired = false
    var callEnabled = false

    fun updateCustomerArrivalOTP(orderId: String, params: JSONObject) {
        viewModelScope.launch {
            val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
            when (val result = submitWithRetry { h.a.s().updateCustomerArrivalOTP(orderId, requestBody) }) {
                is Result.Error -> {
                    // Error values are chosen in order: data when present, else errorMessage, else
                    // the fallback string, so a response body wins over a message.
                    if (result.data != null) {
                        errorLiveData.value = result.data
                    } else if (result.errorMessage != null) {
                        errorLiveData.value = result.errorMessage
                    } else errorLiveData.value = getStringRes(n.di)
                    // Null is posted after the error so observers of arrivalLiveData still get a
                    // value when the call fails.
                    arrivalLiveData.value = null
                }

                is Result.Success ->
                    arrivalLiveData.value = result.data
            }
        }
    }

    fun uploadCustomerArrival(orderID: String, params: JSONObject) {
        viewModelScope.launch {
            val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
            when (val result =
                submitWithRetry { h.a.s().uploadCustomerArrival(orderID, requestBody) }) {
                is Result.Error -> {
                    // A 400 with a readable body is not routed to errorLiveData. Its body is parsed as a
                    // DoorStepArrivalResponse and posted on responseLiveData, tagged 400.
                    val doorStepArrivalResponse = if (result.errorCode == 400) try {
                        // A parse exception becomes null here, which sends the error down the
                        // generic path below.
                        Gson().fromJson(
                            result.data,
                            DoorStepArrivalResponse::class.java
                        )
                    } catch (e: Exception) {
                        null
                    } else null
                    // Also null when the code was not 400, so every other failure takes the else
                    // branch.
                    if (doorStepArrivalResponse != null) {
                        // Successes stamped 200 and readable 400s stamped 400 share
                        // responseLiveData, so this field is how observers tell them apart.
                        doorStepArrivalResponse.responseCode = 400
                        responseLiveData.value = doorStepArrivalResponse
                    } else {
                        if (result.data != null) {
                            errorLiveData.value = result.data
                        } else if (result.errorMessage != null) {
                            errorLiveData.value = result.errorMessage
                        } else errorLiveData.value = getStringRes(n.di)
                        // Posting null after the error means a failed upload still produces a
                        // value on responseLiveData, matching the OTP request.
                        responseLiveData.value = null
                    }

                }

                is Result.Success -> {
                    result.data.responseCode = 200
                    responseLiveData.value = result.data
                }
            }
        }
    }

    /** Marks the SKU list of this drop as gone through (read as arrivalConfirmed). */
    fun D(confirmed: Boolean) {
        arrivalConfirmed = confirmed
    }

    /**
     * Defaults here match the field initializers, so afterwards the fields equal those of a
     * freshly built instance; ConfigHolder and values already posted to the LiveData are not
     * touched.
     */
    fun resetState() {
        collectData = null
        arrivalConfirmed = false
        dropRequested = false
        outsideGeofence = false
        otpVerified = false
        locationMocked = false
        photoRequired = false
        callEnabled = false
        maxAttempts = 5
        stepIndex = 1
        otpSlots = arrayOfNulls(3)
    }

    /**
     * A nested object has one instance per process, so these values outlive any single ViewModel
     * and resetState does not clear them.
     */
    object ConfigHolder {
        var primaryValue: String? = null
        var secondaryValue: String? = null
        var tertiaryValue: String? = null
    }
}
