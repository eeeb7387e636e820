/*
 * Drives seller code verification for a forward delivery order. loadOrderFromDb reads the order by
 * AWB from Room, publishes shipment counts and asks the server whether a code is needed for the
 * delivered-selected shipments. requestOtp then builds a code request from that cached order,
 * reports the result and starts a resend countdown. requestOtp reads the order that
 * loadOrderFromDb caches, and resendCount is shared by requestOtp, setResendCount and the
 * countdown.
 */
package com.miberel.gandalf.ecom.forward.features.seller.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.api.EcomApiProvider
import com.microsoft.clarity.orderstate.OrderDataState
import com.miberel.gandalf.ecom.core.data.common.ResponseMessageData
import com.miberel.gandalf.ecom.core.data.common.otp.GenerateCodeReqData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsResponseData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.gandalf.ecom.forward.features.seller.otp.models.OtpDataState
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.handleRoutine
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SellerOTPValidationViewModel(roomDb: RoomDb) : ForwardOrderViewModel(roomDb) {
    /**
     * Raised by requestOtp before each network call and read by startResendTimer to enforce the
     * limit; setResendCount lets a caller restore it.
     */
    private var resendCount = 0

    /**
     * Stays null until loadOrderFromDb finds a row; requestOtp then sends empty lists.
     */
    private var order: EcomFwdOrderData? = null
    /**
     * 0 while the countdown runs, 1 once a resend is allowed, 2 when the limit is reached.
     */
    val resendState = MutableLiveData<Int?>()
    val codeGenerated = MutableLiveData<Boolean?>()
    val resendMessage = MutableLiveData<String>()
    val attemptsLeft = MutableLiveData<String>()
    val orderDetails = MutableLiveData<EcomFwdOrderData>()

    private val orderDetailsState = MutableStateFlow<OrderDataState>(OrderDataState.Empty)
    val shipmentCounts: StateFlow<OrderDataState> = orderDetailsState

    private val mutableOtpState = MutableStateFlow<OtpDataState>(OtpDataState.Empty)
    val otpState: StateFlow<OtpDataState> = mutableOtpState

    /**
     * Seconds since the epoch at creation, sent as the timestamp in every code request from this
     * instance.
     */
    private val sessionId: String = (System.currentTimeMillis() / 1000).toString()

    fun getOrder() = order

    fun getSessionId() = sessionId

    fun setResendCount(count: Int) {
        resendCount = count
    }

    fun loadOrderFromDb(awb: String) {
        viewModelScope.launch(Dispatchers.IO) result@{
            // If no row matches, the coroutine ends quietly: both state flows stay Empty and no
            // code lookup runs.
            val data = RoomDb.getInstance().placeAddressDao.getByAwb(awb) ?: return@result
            orderDetails.postValue(data)
            order = data
            orderDetailsState.emit(OrderDataState.Loaded(
                deliveredSelected = EcomFwdOrderData.countDeliveredSelected(data),
                deliveredTotal    = EcomFwdOrderData.getSellerOrderCount(data),
                cancelled         = EcomFwdOrderData.countCancelled(data)
            ))
            // Only delivered-selected shipments are checked; a null seller list becomes an empty
            // list and the request is still sent.
            val awbNumberList = data.sellerOrderDataList?.filter {
                EcomFwdOrderData.isDeliveredSelected(it)
            }?.map { it.awbNumber } ?: emptyList()
            getOtpData(awbNumberList)
        }
    }

    private fun getOtpData(awbNumberList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val request = OtpDetailsRequestData(
                awbNumbers = awbNumberList,
                orderStatus = 4,
                orderType = "delivery_request"
            )
            loading.postValue(true)
            // A failed call emits Empty, the same as the initial state.
            when (val response = handleRoutine { EcomApiProvider.getEcomApi().getOtpValidationDetailsAsync(request) }) {
                is Result.Error -> mutableOtpState.emit(OtpDataState.Empty)
                is Result.Success -> {
                    val otpData = response.data as OtpDetailsResponseData
                    if (otpData.otpRequired) {
                        mutableOtpState.emit(
                            OtpDataState.OtpRequiredState(
                                otpData.sellerContact, otpData.sellerEmail
                            )
                        )
                    } else {
                        mutableOtpState.emit(OtpDataState.OtpNotRequiredState)
                    }
                }
            }
            loading.postValue(false)
        }
    }

    fun requestOtp() {
        viewModelScope.launch(Dispatchers.IO) {
            // Every code request counts against the resend limit.
            resendCount++

            val skuList = order?.sellerOrderDataList.orEmpty()

            // Delivered-selected AWBs go in awbNumbers.
            val deliveredSkus = skuList
                .filter { EcomFwdOrderData.isDeliveredSelected(it) }
                .map { it.awbNumber }

            // Three lists are joined with plus and not deduplicated, so an AWB matching several
            // filters appears several times. The first filter does not require the
            // delivered-selected check.
            val deliveredTamperedSkus =
                skuList.filter { EcomFwdOrderData.isDeliveredTampered(it) }.map { it.awbNumber } +

                skuList
                    .filter {
                        EcomFwdOrderData.isDeliveredSelected(it) &&
                        EcomFwdOrderData.isTamperedAndPacketIdMismatched(it)
                    }
                    .map { it.awbNumber } +

                skuList
                    .filter {
                        EcomFwdOrderData.isDeliveredSelected(it) &&
                        EcomFwdOrderData.isTamperedAndPacketIdNotFound(it)
                    }
                    .map { it.awbNumber }

            // Statuses of cancelled shipments, with the image count capped at six.
            val unavailableSkus = skuList
                .filter { EcomFwdOrderData.isCancelled(it) }
                .mapNotNull { it.status }
                .onEach { status ->
                    if ((status.imageCount ?: 0) > 6) {
                        // This mutates the status objects held by the cached order, so the cap
                        // stays on them. For example, 9 becomes 6, while 4 and null are left as
                        // they are.
                        status.imageCount = 6
                    }
                }

            val body = GenerateCodeReqData(
                awbNumbers         = deliveredSkus,
                tamperedAwbNumbers = deliveredTamperedSkus,
                timestamp          = sessionId,
                undelivered_orders = unavailableSkus
            )

            // Both branches fall through to clear loading.
            loading.postValue(true)
            when (val response = handleRoutine { EcomApiProvider.getEcomApi().generateSellerCodeAsync(body) }) {
                is Result.Error   -> codeGenerated.postValue(false)
                is Result.Success -> {
                    val message = response.data as ResponseMessageData
                    toastMessage.postValue(message.message)
                    codeGenerated.postValue(true)
                    // The countdown starts only on success; on error resendCount has already been
                    // raised but no timer runs.
                    startResendTimer()
                }
            }
            loading.postValue(false)
        }
    }

    private fun startResendTimer() {
        // Launched on viewModelScope's default main dispatcher; delay suspends without blocking
        // it.
        viewModelScope.launch {
            // The first request leaves the count at 1 and starts the countdown; the second leaves
            // it at 2 and shows the limit at once.
            if (resendCount >= 2) {
                resendState.postValue(2)
                resendMessage.postValue("Resend Code Limit Reached")
                return@launch
            }

            resendState.postValue(0)
            // Posts fifteen messages one second apart, so a resend opens after about fifteen
            // seconds.
            for (i in 15 downTo 1) {
                resendMessage.postValue("Resend Code in $i seconds")
                delay(1000)
            }

            // With the count at 1 this gives 2, shown as "2 attempts left"; a value of 1 would
            // read "1 attempt left".
            val remaining = 3 - resendCount
            attemptsLeft.postValue(buildString {
                append(remaining)
                append(if (remaining > 1) " attempts left" else " attempt left")
            })
            resendMessage.postValue("Resend Delivery Code")
            // Set last, so the message and attempts text are posted before resend is enabled.
            resendState.postValue(1)
        }
    }
}
