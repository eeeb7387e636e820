/*
 * Drives an OTP screen for forward orders: it loads the expected OTP either from the local order
 * (status 4) or from the server, checks what the user types against it, and runs a countdown that
 * controls the resend button. Three StateFlows carry the UI state: otpDetailsUiState for the
 * fetched details, resendUiState for the resend button and verifyOtpState for the match result. A
 * fetch or resend fills awbNumber and otp, and verifyOtp and resendOtpData return early until
 * those are set. A matched OTP stops running countdowns at their next check, and resendCount
 * changes both the countdown wording and what the button shows when it ends.
 */
package com.miberel.gandalf.ecom.forward.features.otp

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.CustomerSellerUndeliveredOtpRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsResponseData
import com.miberel.gandalf.ecom.core.data.forward.otp.ResendOtpRequestData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.gandalf.ecom.forward.features.otp.states.OtpDetailsUiState
import com.miberel.gandalf.ecom.forward.features.otp.states.ResendUiState
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.isNotNull
import com.miberel.gandalf.ecom.base.utils.loadingLiveData
import com.miberel.gandalf.ecom.base.utils.errorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Passes roomDb to ForwardOrderViewModel; getOtpDataFromDb reads through that instance, while
 * getForwardOrder goes through RoomDb.getInstance().
 */
class FwdOtpViewModel(
    roomDb: RoomDb
) : ForwardOrderViewModel(roomDb) {

    /**
     * AWB of the order whose OTP is in play, set from the local order or the server response; it
     * is sent as "awb" with analytics events (empty string when null), and resendOtpData needs it.
     */
    var awbNumber: String? = null
    /**
     * Expected OTP that verifyOtp compares against; a fetch that returns no OTP keeps the previous
     * value, while a successful resend overwrites it with whatever the response carries.
     */
    var otp: String? = null

    /**
     * getOtpDataFromServer adds one per successful resend, and resendOtpData adds one per call
     * that reaches the server, whatever the outcome; at 1 or more the countdown reads "Wait for"
     * instead of "Resend OTP in".
     */
    private var resendCount = 0
    /**
     * Set to true after a successful resend through getOtpDataFromServer and never reset here.
     */
    var resendEnabled = false

    /**
     * Starts as Enabled; the countdown replaces it with Disabled every second and, when it ends,
     * with Hidden or a seller-delivery Disabled state.
     */
    private val resendUiState: MutableStateFlow<ResendUiState> =
        MutableStateFlow(ResendUiState.Enabled)
    val resendUiStateFlow: StateFlow<ResendUiState> = resendUiState

    /**
     * Stays Idle until a fetch succeeds; a missing local order or a server error puts it back to
     * Idle.
     */
    private val otpDetailsUiState: MutableStateFlow<OtpDetailsUiState> =
        MutableStateFlow(OtpDetailsUiState.Idle)
    val otpDetailsUiStateFlow: StateFlow<OtpDetailsUiState> = otpDetailsUiState

    // a_2: initial / reset, b: entered OTP did not match, c: entered OTP matched
    private val verifyOtpState: MutableStateFlow<com.microsoft.clarity.wf.FwdOtpVerifyState> =
        MutableStateFlow(com.microsoft.clarity.wf.FwdOtpVerifyState.a_2)
    val verifyOtpStateFlow: StateFlow<com.microsoft.clarity.wf.FwdOtpVerifyState> = verifyOtpState

    /**
     * Set with postValue from a background coroutine; carries the order, with its exchange order
     * attached when one is found.
     */
    val forwardOrderLiveData: MutableLiveData<EcomFwdOrderData?> = MutableLiveData()

    /**
     * Emits one label per second from delaySeconds down to 0, so 30 gives 31 labels over about 31
     * seconds, such as "Resend OTP in 30 seconds" with the number coloured. Nothing cancels an
     * earlier countdown, so each call runs its own coroutine alongside any that are already
     * running.
     */
    fun startTimerToEnableResendButton(
        delaySeconds: Int,
        orderType: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            for (j in delaySeconds downTo 0) {
                // A matched OTP ends the countdown with no further emission, leaving resendUiState
                // as verifyOtp set it.
                if (verifyOtpStateFlow.value == com.microsoft.clarity.wf.FwdOtpVerifyState.c) return@launch
                val fullMsg = SpannableStringBuilder().apply {
                    append(
                        if (resendCount < 1)
                            "Resend OTP in"
                        else
                            "Wait for"
                    )
                    val color = getAppColor(com.microsoft.clarity.Em.d.S0)
                    val colorSpan = ForegroundColorSpan(color)
                    // start marks where the number begins, so only " j " is coloured; with
                    // INCLUSIVE_EXCLUSIVE, text appended at the span's end ("seconds") stays
                    // uncoloured.
                    val start = length
                    append(" $j ")  // Sequential numbers
                    setSpan(
                        colorSpan,
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Singular only for 1 and 0: j = 2 gives "seconds", j = 1 gives "second".
                    if (j > 1) {
                        append("seconds")
                    } else {
                        append("second")
                    }
                }
                resendUiState.emit(
                    ResendUiState.Disabled(
                        remainingTime = SpannedString.valueOf(fullMsg)
                    )
                )
                delay(1000)
            }
            if (verifyOtpStateFlow.value == com.microsoft.clarity.wf.FwdOtpVerifyState.c) return@launch
            // Only a seller_delivery order after at least one resend ends on a Disabled state
            // flagged enabledAfterOneFailedAttempt with plain "Resend OTP" text; every other case,
            // including calls that pass no orderType, hides the button.
            if (orderType.isNotNull() && orderType == "seller_delivery" && resendCount >= 1) {
                val fullMsg = SpannableStringBuilder().apply {
                    append(
                        "Resend OTP"
                    )
                }
                resendUiState.emit(
                    ResendUiState.Disabled(
                        remainingTime = SpannedString.valueOf(fullMsg),
                        enabledAfterOneFailedAttempt = true
                    )
                )
            } else {
                resendUiState.emit(ResendUiState.Hidden)
            }
        }
    }

    /**
     * Runs on the main dispatcher; with no stored OTP it returns without emitting or reporting
     * anything.
     */
    fun verifyOtp(otp: String) {
        viewModelScope.launch(Dispatchers.Main) {

            val otpData = HashMap<String, String>()
            val correctOtp = this@FwdOtpViewModel.otp ?: return@launch
            otpData["awb"] = awbNumber ?: String()

            // Exact string comparison, so "1234 " against "1234" counts as a mismatch.
            if (otp != correctOtp) {
                verifyOtpState.emit(com.microsoft.clarity.wf.FwdOtpVerifyState.b)
                // Report the failed verification event
                com.microsoft.clarity.Mi.DefaultEventAnalytics.a("E_OTP_FAILURE", otpData)
                return@launch
            }

            // Setting c also stops any running countdown at its next tick, and the resend button
            // goes back to Enabled.
            verifyOtpState.emit(com.microsoft.clarity.wf.FwdOtpVerifyState.c)
            resendUiState.emit(ResendUiState.Enabled)
            // Report the successful verification event
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a("E_OTP_SUCCESS", otpData)
        }
    }

    /**
     * Posts the order for awb, with exchangeOrder filled in when the order has an
     * exchangeAwbNumber and the second lookup returns something; if the first lookup returns null,
     * nothing is posted.
     */
    fun getForwardOrder(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = RoomDb.getInstance().getPlaceAddressDao()
            val order = dao.m(awb) ?: return@launch
            val reverseOrderAwb = order.exchangeAwbNumber

            if (reverseOrderAwb == null) {
                forwardOrderLiveData.postValue(order)
                return@launch
            }

            // A null result here still posts the order, just without exchangeOrder.
            val reverseOrder = RoomDb.getInstance().reportingDao.m(reverseOrderAwb)

            reverseOrder?.let {
                order.exchangeOrder = it
            }
            forwardOrderLiveData.postValue(order)
        }
    }

    fun requestOtpData(
        awbList: List<String>,
        activityFlag: Int,
        ecomOrderType: String? = null,
        orderStatus: Int,
        remarkSubStatus: String?,
        resend: Boolean = false,
    ) {
        // Both branches use awbList.first(), which throws on an empty list; outside status 4, the
        // first text argument is ecomOrderType when given, otherwise the status number as text.
        if (activityFlag == 4) {
            getOtpDataFromDb(awbList.first(), activityFlag)
        } else if (ecomOrderType != null) {
            getOtpDataFromServer(
                awbList,
                ecomOrderType,
                orderStatus.toString(),
                remarkSubStatus,
                resend
            )
        } else {
            getOtpDataFromServer(
                awbList,
                activityFlag.toString(),
                orderStatus.toString(),
                remarkSubStatus,
                resend
            )
        }
    }

    /**
     * Builds OTP details from the stored order without any network call; the loading flag covers
     * the read and is cleared even when no order is found.
     */
    private fun getOtpDataFromDb(awb: String, orderStatus: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)

            val dao = roomDb.getPlaceAddressDao()
            val order = dao.m(awb)

            if (order == null) {
                otpDetailsUiState.emit(OtpDetailsUiState.Idle)
            } else {
                // True only when the stored OTP is non-blank and its statuses contain orderStatus;
                // the elvis binds tighter than &&, so a null statuses list gives false. Example:
                // otp "4821", statuses [4, 6], orderStatus 4 gives true; statuses [6] gives false.
                val isEnabled =
                    !order.otpStatusData?.otp.isNullOrBlank() && order.otpStatusData?.statuses?.contains(
                        orderStatus
                    ) ?: false

                this@FwdOtpViewModel.awbNumber = order.awbNumber
                order.otpStatusData?.otp?.let { otp = it }

                val responseData = OtpDetailsResponseData(
                    order.awbNumber,
                    "",
                    order.otpStatusData?.otp,
                    isEnabled,
                    null,
                    null
                )
                otpDetailsUiState.emit(OtpDetailsUiState.Success(responseData))
                // No orderType is passed, so the button is hidden when this countdown ends.
                startTimerToEnableResendButton(delaySeconds = 30)
            }
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Requests OTP details for every AWB in the list, with awbList.first() also sent as the single
     * awbNumber.
     */
    private fun getOtpDataFromServer(
        awbList: List<String>,
        orderStatus: String,
        remarkSubStatus: String,
        orderType: String?,
        isResend: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)

            val ecomOtpRequest = CustomerSellerUndeliveredOtpRequestData(
                awbNumber = awbList.first(),
                awbNumbers = awbList,
                orderStatus = orderStatus,
                remarkSubStatus = remarkSubStatus,
                orderType = orderType,
                resend = isResend
            )

            when (val result =
                enqueueRoutine { com.microsoft.clarity.Tm.b.r().getUndeliveredOtpAsync(ecomOtpRequest) }) {
                is Result.Error -> {
                    // On error the details return to Idle and a 1-second countdown runs: labels
                    // for 1 and 0, then the end state.
                    otpDetailsUiState.emit(OtpDetailsUiState.Idle)
                    startTimerToEnableResendButton(1)
                }

                is Result.Success -> {
                    val responseData = result.data
                    awbNumber = responseData.awbNumber
                    responseData.otp?.let { otp = it }
                    otpDetailsUiState.emit(
                        OtpDetailsUiState.Success(
                            OtpDetailsResponseData(
                                responseData.awbNumber,
                                "",
                                responseData.otp,
                                responseData.otpRequired,
                                null,
                                null,
                                responseData.sellerDeliveryOtpId,
                                responseData.maskedPhoneNumber,
                            )
                        )
                    )
                    // The countdown reads resendCount on each tick, so the increment below changes
                    // its wording and, for seller_delivery, its end state.
                    startTimerToEnableResendButton(delaySeconds = 30, orderType = orderType)
                    if (isResend) {
                        // After the increment the count is at least 1, so every successful resend
                        // emits Enabled and sets resendEnabled.
                        resendCount++
                        if (resendCount >= 1) {
                            resendUiState.emit(ResendUiState.Enabled)
                            resendEnabled = true
                        }
                    }
                }
            }
            loadingLiveData.postValue(false)
        }
    }

    /**
     * If awbNumber is null, it clears the loading flag and returns before any request or count
     * change.
     */
    fun resendOtpData(orderStatus: Int, revOrderStatus: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)

            val resendOtpData = ResendOtpRequestData(
                awbNumber = awbNumber ?: return@launch loadingLiveData.postValue(false).run { },
                status = orderStatus.toString()
            ).also {
                // A non-null revOrderStatus replaces the numeric status text; orderStatus 5 with
                // revOrderStatus null sends "5".
                if (revOrderStatus != null) {
                    it.status = revOrderStatus
                }
            }

            // The button is set Enabled before the call and again on error; only success starts a
            // new 30-second countdown, which ends hidden because no orderType is given.
            resendUiState.emit(ResendUiState.Enabled)

            when (val result =
                enqueueRoutine { com.microsoft.clarity.Tm.b.r().resendOtpForValidationV2Async(resendOtpData) }) {
                is Result.Error -> {
                    resendUiState.emit(ResendUiState.Enabled)
                    errorLiveData.postValue(result.errorMessage)
                }

                is Result.Success -> {
                    this@FwdOtpViewModel.otp = result.data.otp
                    startTimerToEnableResendButton(delaySeconds = 30)
                }
            }

            // Counted after either outcome, so a failed resend still switches later countdowns to
            // "Wait for".
            resendCount++
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Returning to a_2 means a countdown started afterwards is no longer stopped by an earlier
     * match.
     */
    fun resetVerifyOtp() {
        viewModelScope.launch(Dispatchers.Main) {
            verifyOtpState.emit(com.microsoft.clarity.wf.FwdOtpVerifyState.a_2)
        }
    }

    // The names FwdOtpFragment (moved from the older copy) calls, handing on to the members above.
    val otpDetailsFlow: StateFlow<OtpDetailsUiState> get() = otpDetailsUiStateFlow
    val resendStateFlow: StateFlow<ResendUiState> get() = resendUiStateFlow
    val verifyStateFlow: StateFlow<com.microsoft.clarity.wf.FwdOtpVerifyState> get() = verifyOtpStateFlow
    /**
     * Each getter reads its target on every access and holds no state of its own.
     */
    val orderMarkingLiveData get() = undeliverySuccess
    val progressLiveData get() = loadingLiveData
    val messageLiveData get() = errorLiveData

    // Status 4 (delivery) reads the OTP from the local order; any other asks the server, under
    // the exchange status text when one is given.
    fun fetchOtpData(orders: List<String>, orderStatus: Int, orderStatusString: String?) =
        requestOtpData(orders, orderStatus, orderStatusString, orderStatus, null)

    /**
     * Passes both arguments unchanged to markFwdOrdersUndelivered.
     */
    fun submitOrderNotDelivered(remark: String?, reqData: OrderNotDeliveredRequestData) =
        markFwdOrdersUndelivered(remark, reqData)
}
