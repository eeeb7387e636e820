/*
 * Loads a reverse-order record from the local database by AWB and then gets the expected OTP,
 * either from that record when the status is "picked" or from a server call, keeping the AWB and
 * code in private fields. Three state flows carry the OTP details, the resend button state and the
 * verify result. A countdown coroutine emits a disabled resend label once per second and then
 * re-enables the button, stopping early once verifyState holds the value verifyOtp sets on a
 * match. getOtpData must run first, since resendOtpData returns at once without an AWB and
 * verifyOtp does nothing until a code is stored.
 */
package com.miberel.gandalf.ecom.reverse.features.otp

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.ng.RevOtpVerifyState
import com.miberel.gandalf.ecom.core.data.forward.otp.CustomerSellerUndeliveredOtpRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.CustomerSellerUndeliveredOtpResponseData
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsResponseData
import com.miberel.gandalf.ecom.core.data.forward.otp.ResendOtpRequestData
import com.miberel.gandalf.ecom.core.data.forward.otp.ResendOtpResponseData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import com.miberel.gandalf.ecom.reverse.features.otp.models.OtpDetailsUiState
import com.miberel.gandalf.ecom.reverse.features.otp.models.ResendUiState
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getAppColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RevOtpViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {
    /**
     * Set only by fetchOtp, when orderData exists, or by a successful server fetch, and
     * resendOtpData depends on it being set.
     */
    private var awbNumber: String? = null
    private var otpCode: String? = null
    /**
     * Counts every resend attempt, failed or not, and the second one hides the button.
     */
    private var resendCount = 0
    private val resendDelayMillis : Long = 1000
    var orderData: EcomRevOrderData? = null
        private set

    private val resendUiStateMutable = MutableStateFlow<ResendUiState?>(ResendUiState.Enabled)
    val resendUiState: StateFlow<ResendUiState?> = resendUiStateMutable

    private val otpDetailsMutable = MutableStateFlow<OtpDetailsUiState?>(OtpDetailsUiState.Idle)
    val otpDetailsUiState: StateFlow<OtpDetailsUiState?> = otpDetailsMutable

    private val verifyStateMutable = MutableStateFlow<RevOtpVerifyState>(RevOtpVerifyState.a)
    val verifyState: StateFlow<RevOtpVerifyState> = verifyStateMutable

    lateinit var timerJob: Job

    /**
     * Read once, when the view model is constructed, so a later change to this remote flag has no
     * effect on an existing instance.
     */
    private val otpDelayToggleEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("ECOM_REV_OTP_DELAY_TOGGLE")

    private suspend fun getOrderDataFromDb(awb: String) {
        sellerOrderLoading.o(true)
        val orderData = roomDb.reportingDao.m(awb)
        // A missing record leaves any earlier orderData in place.
        orderData?.let { this.orderData = orderData }
        sellerOrderLoading.o(false)
    }

    private fun fetchOtp() {
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.o(true)
            orderData?.let {
                val otp = it.otpStatusData?.otp
                // For example, otp "1234" with statuses containing "picked" gives true, while a
                // blank otp gives false whatever the statuses are.
                val isOtpRequired = !otp.isNullOrBlank() && it.otpStatusData?.statuses?.contains("picked") == true
                awbNumber = it.awbNumber
                // A null otp keeps the previous otpCode, so verifyOtp may still compare against
                // it.
                it.otpStatusData?.otp?.let {x -> otpCode = x }
                otpDetailsMutable.emit(
                    OtpDetailsUiState.Success(
                        otpDetailsResponseData = OtpDetailsResponseData(it.awbNumber, "", otp, isOtpRequired, null, null)
                    )
                )
                // With 0 the countdown loop is skipped and the button is enabled at once.
                val delay = if (otpDelayToggleEnabled) 30 else 0
                startTimerToEnableResendButton(delay)
            }
            sellerOrderLoading.o(false)
        }
    }

    fun getOtpData(awb: String, orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // getOrderDataFromDb suspends, so orderData is loaded before fetchOtp reads it.
            getOrderDataFromDb(awb)
            if (orderStatus == "picked") {
                fetchOtp()
                // Both fetch paths launch their own coroutines, so getOtpData returns without
                // waiting for the OTP.
                return@launch
            }
            getOtpDataFromServer(awb, orderStatus)
        }
    }

    private fun getOtpDataFromServer(awb: String, orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.o(true)
            val request = CustomerSellerUndeliveredOtpRequestData(awb, null, orderStatus)
            val response = enqueueRoutine {
                b.r().getUnpickedOtpAsync(request)
            }
            when(response){
                is Result.Error -> {
                    otpDetailsMutable.emit(
                        OtpDetailsUiState.Idle
                    )
                    // On failure no code is stored and resending is allowed straight away.
                    startTimerToEnableResendButton(0)
                }

                is Result.Success -> {
                    // Any other payload type throws a ClassCastException here.
                    val data = response.data as CustomerSellerUndeliveredOtpResponseData
                    awbNumber = awb
                    data.otp?.let { x -> otpCode = x }
                    otpDetailsMutable.emit(
                        OtpDetailsUiState.Success(
                            otpDetailsResponseData = OtpDetailsResponseData(awb, "", data.otp, data.otpRequired, null, null)
                        )
                    )
                    val delay = if (otpDelayToggleEnabled) 30 else 0
                    startTimerToEnableResendButton(delay)
                }
            }
            sellerOrderLoading.o(false)
        }
    }

    fun resendOtpData(orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (awbNumber == null) return@launch
            sellerOrderLoading.o(true)
            val resendRequestData = ResendOtpRequestData(
                awbNumber = awbNumber!!,
                status = orderStatus
            )
            // The button shows as enabled while the resend request is in flight.
            resendUiStateMutable.emit(ResendUiState.Enabled)
            val response = enqueueRoutine {
                b.r().resendOtpForValidationAsync(resendRequestData)
            }
            when (response) {
                is Result.Error -> {
                    sellerOrderLoading.o(false)
                    resendUiStateMutable.emit(ResendUiState.Enabled)
                    errorMessage.postValue(response.errorMessage)
                }

                is Result.Success -> {
                    sellerOrderLoading.o(false)
                    val data = response.data as ResendOtpResponseData
                    otpCode = data.otp
                    startTimerToEnableResendButton(30)
                }
            }
            // Counted after either outcome, so two failed requests also reach the limit.
            resendCount++
            // The limit: the countdown just started would enable the button again, so it is
            // stopped, and the button stays off.
            if (resendCount == 2) {
                // Joining waits for the countdown to finish cancelling, so its final Enabled emit
                // cannot land after Hidden.
                timerJob.cancelAndJoin()
                resendUiStateMutable.emit(ResendUiState.Hidden)
            }
        }
    }

    /**
     * Restores the verify state the view model starts with.
     */
    fun resetVerifyOtp() {
        viewModelScope.launch(Dispatchers.Main) {
            verifyStateMutable.emit(RevOtpVerifyState.a)
        }
    }

    /**
     * by default, will be shown in seconds.
     */
    private fun startTimerToEnableResendButton(timerDuration: Int) {
        // Each call replaces timerJob, so resendOtpData can only cancel the most recent countdown.
        timerJob = viewModelScope.launch(Dispatchers.IO) {
            if (timerDuration > 0) {
                // The range includes 0, so a duration of 30 gives 31 ticks, about 31 seconds.
                for (i in timerDuration downTo 0) {
                    // Checked on every tick, so a match in verifyOtp stops the countdown within
                    // about a second.
                    if (verifyState.value == RevOtpVerifyState.c) return@launch
                    val resendText = SpannableStringBuilder()
                    resendText.append("Resend OTP in")
                    val color = ForegroundColorSpan(getAppColor(com.microsoft.clarity.Em.d.S0))
                    // The start is read before the append runs, so with "Resend OTP in" (13 chars)
                    // and i = 30 the span covers 13 to 17, the number and its spaces.
                    resendText.setSpan(
                        color,
                        resendText.length,
                        resendText.append(" $i ").length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Both 1 and 0 use the singular word.
                    if (i > 1)
                        resendText.append("seconds")
                    else
                        resendText.append("second")
                    val spannedStringValue = SpannedString(resendText)
                    resendUiStateMutable.emit(ResendUiState.Disabled(spannedStringValue))
                    // One tick per second, with resendDelayMillis as the interval.
                    delay(resendDelayMillis)
                }
            }
            // after the countdown, check again whether the OTP has already been verified
            if (verifyState.value == RevOtpVerifyState.c) return@launch

            resendUiStateMutable.emit(ResendUiState.Enabled)
        }
    }

    fun verifyOtp(otp: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // With no stored code nothing is emitted, so the verify state stays unchanged.
            otpCode?.let { code ->
                if(otp != code) {
                    verifyStateMutable.emit(RevOtpVerifyState.b)
                } else {
                    verifyStateMutable.emit(RevOtpVerifyState.c)
                    // The countdown loop checks verifyState and stops, so it will not overwrite
                    // this state afterwards.
                    resendUiStateMutable.emit(ResendUiState.Enabled)
                }
            }
        }
    }
}
