/*
 * Runs the OTP step of a reverse-order pickup. It loads the order by AWB from the local database,
 * then takes the OTP either from that stored order or from the server, publishes it through
 * otpDetailsState, and checks what the user types against it locally. getOtpData must run first,
 * because resend needs the AWB it records and verify needs the OTP text. Each successful load or
 * resend starts a countdown coroutine, whose per-second text and final state flow through
 * resendUiState, and a Valid verification stops that countdown.
 */
package `in`.miberel.gandalf.features.ecom.reverse.otp

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import config.RemoteConfigManager
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedAPICall
import otpverification.VerifyOtpUiState
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.CustomerUndeliveredOtpRequestData
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.OtpDetailsResponseData
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.ResendOtpRequestData
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.otp.models.OtpDetailsUiState
import `in`.miberel.gandalf.features.ecom.reverse.otp.models.ResendUiState
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.extensions.getResColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RevOtpViewModel : ReverseOrderViewModel() {

    var orderData: EcomRevOrderData? = null
        private set
    lateinit var timerJob: Job
    /**
     * Counts resend attempts, whether they succeed or fail; reaching 2 stops the running
     * countdown.
     */
    private var resendCount: Int = 0
    private var awbNumber: String? = null
    /**
     * The OTP that verifyOtp compares against; it is set from the stored order, the server
     * response or a successful resend.
     */
    private var otpText: String? = null
    private val resendDelayMillis = 1000L
    /**
     * Read once when the view model is built; when true, the first countdown after loading lasts
     * 30 seconds, otherwise resend is offered at once.
     */
    private val otpDelayEnabled = RemoteConfigManager.getInstance().getBoolean("ECOM_REV_OTP_DELAY_TOGGLE")

    private val resendUiStateFlow = MutableStateFlow<ResendUiState>(ResendUiState.Enabled)
    val resendUiState: StateFlow<ResendUiState> = resendUiStateFlow

    private val otpDetailsFlow = MutableStateFlow<OtpDetailsUiState>(OtpDetailsUiState.Idle)
    val otpDetailsState: StateFlow<OtpDetailsUiState> = otpDetailsFlow

    private val verifyOtpFlow = MutableStateFlow<VerifyOtpUiState>(VerifyOtpUiState.Idle)
    val verifyOtpState: StateFlow<VerifyOtpUiState> = verifyOtpFlow

    private suspend fun getOrderDataFromDb(awbNumber: String) {
        remarks.value = true
        // A missing row leaves orderData as it was, so a fresh view model keeps null and getOtp
        // then emits nothing.
        roomDb.ecomRevOrderDao().getOrderByAwb(awbNumber)?.let {
            orderData = it
        }
        remarks.value = false
    }

    private fun getOtp() {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.value = true

            orderData?.let { order ->
                val dispatchWithoutOtp = !order.otpStatusData?.otp.isNullOrBlank() && order.otpStatusData?.statuses?.contains("picked") == true
                awbNumber = order.awbNumber
                order.otpStatusData?.otp?.let {
                    otpText = it
                }
                    val data = OtpDetailsResponseData(order.awbNumber, "", order.otpStatusData?.otp, dispatchWithoutOtp, null, null)
                otpDetailsFlow.emit(OtpDetailsUiState.Success(data))
                    startTimerToEnableResendButton(if (otpDelayEnabled) 30 else 0)
                }

            remarks.value = false
        }
    }

    fun getOtpData(awb: String, orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getOrderDataFromDb(awb)

            // "picked" orders reuse the OTP saved with the order, and any other status asks the
            // server. Both branches launch their own coroutine, so this coroutine ends once the
            // order is read, not when the OTP arrives.
            if (orderStatus == "picked") {
                getOtp()
            } else {
                getOtpDataFromServer(awb, orderStatus)
            }


        }
    }

    private fun getOtpDataFromServer(awb: String, orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            remarks.value = true

            val customerUndeliveredOtpRequestData = CustomerUndeliveredOtpRequestData(
                awb,
                orderStatus
            )

            val apiOtp = resultBasedAPICall {
                ECOMAPIService.ecomApiAlternate.getUnpickedOtpAsync(
                    customerUndeliveredOtpRequestData
                )
            }
            if (apiOtp is Result.Error) {
                // On failure no details are shown, and a zero delay makes the resend state Hidden
                // at once unless the OTP is already verified.
                otpDetailsFlow.emit(OtpDetailsUiState.Idle)
                startTimerToEnableResendButton(0)
            } else if (apiOtp is Result.Success) {
                val data = apiOtp.data
                awb.let { this@RevOtpViewModel.awbNumber = it }
                data.otp?.let { this@RevOtpViewModel.otpText = it }
                val otpDetails = OtpDetailsResponseData(awb, "", data.otp, data.otpRequired, null, null)
                otpDetailsFlow.emit(OtpDetailsUiState.Success(otpDetails))
                startTimerToEnableResendButton(if (otpDelayEnabled) 30 else 0)
            }
            remarks.value = false
        }

    }

    //Resend OTP Functions
    fun resendOtpData(orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // No AWB is known until a load has finished, so a resend before that does nothing.
            val awb = awbNumber ?: return@launch
            remarks.value = true

            val resendOtpRequest = ResendOtpRequestData(
                awb,
                orderStatus
            )

            // Set before the request so the button stays in its disabled form while the call is
            // pending.
            resendUiStateFlow.emit(ResendUiState.Enabled)

            val apiResult = resultBasedAPICall {
                ECOMAPIService
                    .ecomApiAlternate
                    .resendOtpForValidationAsync(resendOtpRequest)
            }

            if (apiResult is Result.Error) {
                remarks.value = false
                resendUiStateFlow.emit(ResendUiState.Enabled)
                errorMessage2.value = apiResult.errorMessage
            } else if (apiResult is Result.Success) {
                remarks.value = false
                // The new OTP replaces the old one, so only the latest code verifies.
                this@RevOtpViewModel.otpText = apiResult.data.otp
                // A resend always waits 30 seconds, whatever the remote toggle says.
                startTimerToEnableResendButton(30)
            }

            // Incremented after both outcomes, so failed attempts count toward the limit too.
            resendCount++

            // The limit: the countdown just started would enable the button again (Hidden), so it
            // is stopped; the fragment draws Enabled as the disabled button.
            if (resendCount == 2) {
                timerJob.cancelAndJoin()
                resendUiStateFlow.emit(ResendUiState.Enabled)
            }
        }
    }

    //  OTP Request/Verification Functions : To verify OTP data
    fun resetVerifyOtp() {
        viewModelScope.launch(Dispatchers.Default) {
            verifyOtpFlow.emit(VerifyOtpUiState.Idle)
        }
    }

    //Verify OTP Functions
    fun verifyOtp(otp: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Without a loaded OTP nothing is emitted and the state stays as it was.
            val expectedOtp = otpText ?: return@launch
            if (otp != expectedOtp) {
                verifyOtpFlow.emit(VerifyOtpUiState.Invalid)
                return@launch
            }
            verifyOtpFlow.emit(VerifyOtpUiState.Valid)
            // Puts the resend button in its disabled form; the countdown sees Valid on its next
            // check and stops before it can emit Hidden.
            resendUiStateFlow.emit(ResendUiState.Enabled)
            }

        }

    //Timer Functions
    private fun startTimerToEnableResendButton(delaySeconds: Int) {
        // Each call replaces timerJob, so the resend limit cancels only the most recent countdown.
        timerJob = viewModelScope.launch(Dispatchers.IO) {
            var remaining = delaySeconds
            // The countdown only runs for a positive delay
            if (remaining > 0) {
                // Counts from delaySeconds down to 0 inclusive, so 30 gives 31 ticks of about one
                // second each, from "Resend OTP in 30 seconds" to "Resend OTP in 0 second".
                while (remaining >= 0) {
                    if (verifyOtpState.value == VerifyOtpUiState.Valid) return@launch
                    val resendTextBuilder = SpannableStringBuilder()
                    resendTextBuilder.append("Resend OTP in")
                    val spanColor = ForegroundColorSpan(
                        getResColor(R.color.md_grey_100)
                    )
                    // Marks where the number starts; the colour span covers " 30 " including its
                    // spaces.
                    val orderIdBuilder = resendTextBuilder.length

                    resendTextBuilder.append(" $remaining ")
                    resendTextBuilder.setSpan(
                        spanColor,
                        orderIdBuilder,
                        resendTextBuilder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Only values above 1 take the plural, so both 1 and 0 read "second".
                    if (remaining > 1) {
                        resendTextBuilder.append("seconds")
                    } else {
                        resendTextBuilder.append("second")
                    }
                    val orderIdString = SpannedString(resendTextBuilder)

                    resendUiStateFlow.emit(ResendUiState.Disabled(orderIdString))
                    delay(resendDelayMillis)
                    remaining--
                }
            }

            // After the count, Hidden makes resend available again unless verification succeeded
            // in the meantime.
            if (verifyOtpState.value == VerifyOtpUiState.Valid) return@launch
                resendUiStateFlow.emit(ResendUiState.Hidden)

        }
    }

}
