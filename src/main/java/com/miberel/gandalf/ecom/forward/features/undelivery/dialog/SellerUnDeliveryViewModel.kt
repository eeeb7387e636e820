/*
 * Drives a dialog flow that calls a seller about an undelivered order, keyed by an AWB number. Two
 * network calls, one for masked numbers and one for call details, each publish their response to
 * their own LiveData, or null on error, while toggling the loading flag. Call-flow flags and the
 * retry count are plain fields that only the caller sets and reads. The order is read from Room on
 * the IO dispatcher, and fetched call details are merged into the stored order and written back.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.session.SessionProvider
import com.miberel.gandalf.ecom.core.data.common.CallDetailsRes
import com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingNCRes
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SellerUnDeliveryViewModel(
    roomDb: RoomDb
) :
    ForwardOrderViewModel(roomDb) {

    /**
     * None of these flags change inside this class; each keeps whatever the dialog last set, which
     * lets the flow state survive configuration changes along with the ViewModel.
     */
    private var maskedNumberAvailable: Boolean = false
    private var callDetailsAvailable: Boolean = false
    private var sellerCallPending: Boolean = false
    private var callCompleted: Boolean = false
    /**
     * Stored exactly as given, with no bound or increment applied here.
     */
    private var callRetryCount: Int = 0
    /**
     * Starts with no value, so observers fire only after a fetch ends; a null value then means
     * that fetch failed.
     */
    private var callMaskedLiveData: MutableLiveData<CallMaskingNCRes?> = MutableLiveData()
    private var callDetailsLiveData: MutableLiveData<CallDetailsNCRes?> = MutableLiveData()
    /**
     * Public and mutable; it is filled with postValue because it is written from an IO thread.
     */
    val forwardOrderLiveData: MutableLiveData<EcomFwdOrderData> = MutableLiveData()

    fun getCallMaskedStore(): LiveData<CallMaskingNCRes?> = callMaskedLiveData

    fun getCallDetailsStore(): LiveData<CallDetailsNCRes?> = callDetailsLiveData

    fun isSellerCallPending(): Boolean = sellerCallPending

    fun getCallDetails(params: NCRequestData) {
        // viewModelScope runs on the main dispatcher, so the LiveData can be set directly with
        // value.
        viewModelScope.launch {
            loading.value = true
            // Wait 10 seconds before requesting the call details
            delay(10000)
            val result = enqueueRoutine {
                EcomApiProvider.apiService.getCallDetailsForNcAsync(
                    SessionProvider.get().getUserId().toLong(),
                    params
                )
            }
            // Both branches clear loading, and an error still emits null so the observer always
            // gets a result to react to.
            when (result) {
                is Result.Error -> {
                    loading.value = false
                    callDetailsLiveData.value = null
                }
                is Result.Success -> {
                    loading.value = false
                    callDetailsLiveData.value = result.data
                }
            }
        }
    }

    fun isCallDetailsAvailable(): Boolean = callDetailsAvailable

    fun isMaskedNumberAvailable(): Boolean = maskedNumberAvailable

    fun getCallMaskedNumbers(params: NCRequestData) {
        viewModelScope.launch {
            loading.value = true
            val result = enqueueRoutine {
                EcomApiProvider.apiService.getCallMaskingNumbersForNcAsync(
                    SessionProvider.get().getUserId().toLong(),
                    params
                )
            }
            when (result) {
                is Result.Error -> {
                    loading.value = false
                    callMaskedLiveData.value = null
                }
                is Result.Success -> {
                    loading.value = false
                    callMaskedLiveData.value = result.data

                }
            }
        }
    }

    fun getForwardOrder(awb: String) {
        // The Room query blocks, so it runs on IO.
        viewModelScope.launch(Dispatchers.IO) {
            val forwardOrderDao = RoomDb.getInstance().forwardOrderDao()
            val orderData = forwardOrderDao.getForwardOrder(awb)
            // If no order matches the AWB, nothing is posted and observers keep their previous
            // value.
            orderData?.let {
                forwardOrderLiveData.postValue(it)
            }
        }
    }

    fun isCallCompleted(): Boolean {
        return callCompleted
    }

    fun getCallRetryCount(): Int {
        return callRetryCount
    }

    fun setSellerCallPending(data: Boolean) {
        sellerCallPending = data
    }

    fun setCallDetailsAvailable(data: Boolean) {
        callDetailsAvailable = data
    }

    fun setMaskedNumberAvailable(data: Boolean) {
        maskedNumberAvailable = data
    }

    fun setCallCompleted(data: Boolean) {
        callCompleted = data
    }

    fun setCallRetryCount(count: Int) {
        callRetryCount = count
    }

    /**
     * Read-modify-write of the stored order; if no row exists for the AWB, nothing is written.
     */
    fun updateCallDetailsInRoomDb(callDetailsData: CallDetailsNCRes, awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val forwardOrderDao = RoomDb.getInstance().forwardOrderDao()
            val orderData = forwardOrderDao.getForwardOrder(awbNumber)
            orderData?.let {
                with(callDetailsData) {
                    // Existing call details are updated in place, which keeps any other fields
                    // they hold; otherwise a new record is built in the order lastCalledAt,
                    // callDuration, ringTime.
                    if (orderData.callDetails.isNotNull()) {
                        orderData.callDetails?.callDuration = callDuration
                        orderData.callDetails?.ringTime = ringTime
                        orderData.callDetails?.lastCalledAt = lastCalledAt
                    } else {
                        orderData.callDetails =
                            CallDetailsRes(
                                lastCalledAt,
                                callDuration,
                                ringTime
                            )
                    }
                }
                // The whole order row is written back, so this must follow the merge above.
                RoomDb.getInstance()
                    .forwardOrderDao().updateForwardOrders(orderData)
            }
        }
    }
}
