/*
 * Runs the OTP step of a forward delivery. It loads the expected OTP from the local order table or
 * from the server, checks what the user types against it, and drives the resend button.
 * fetchOtpData has to run first, because it sets awbNumber and otp, which resendOtpData and
 * verifyOtp read. Each successful load or resend starts a countdown that pushes Disabled states
 * with a styled "Resend OTP in N seconds" label into resendState, and ends in Sending unless
 * verification has already succeeded.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import validation.ValidationUiState
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedApiCall
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.CustomerUndeliveredOtpRequestData
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.OtpDetailsResponseData
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.ResendOtpRequestData
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.states.OtpDetailsUiState
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.states.ResendUiState
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.extensions.resolveColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FwdOtpViewModel : ForwardOrderViewModel() {

    /**
     * Set only by a successful load; resendOtpData returns early while it is still null.
     */
    private var awbNumber: String? = null
    /**
     * Holds the expected OTP; verifyOtp ignores input while this is null.
     */
    var otp: String? = null
    /**
     * Counts every finished resend call, failed ones included.
     */
    private var resendAttempts = 0

    private val resendStateFlow = MutableStateFlow<ResendUiState>(ResendUiState.Enabled)
    val resendState: StateFlow<ResendUiState> = resendStateFlow

    private val otpDetailsFlow = MutableStateFlow<OtpDetailsUiState>(OtpDetailsUiState.Empty)
    val otpDetails: StateFlow<OtpDetailsUiState> = otpDetailsFlow

    /**
     * Starts as Loading, and resetVerifyOtp restores it; the countdown stops once this becomes
     * Verified.
     */
    private val verifyStateFlow = MutableStateFlow<ValidationUiState>(ValidationUiState.Loading)
    val verifyState: StateFlow<ValidationUiState> = verifyStateFlow

    fun fetchOtpData(awbList: List<String>, orderStatus: Int, revOrderStatus: String?) {
        // Status 4 reads the OTP from the local order, every other status asks the server
        if (orderStatus == 4)
            // Only the first AWB is used, so an empty awbList throws here.
            getOtpDataFromDb(awbList.first(), orderStatus)
        else {
            // A non-null revOrderStatus is sent in place of the numeric status; for example,
            // orderStatus 7 with a null revOrderStatus sends "7".
            revOrderStatus?.let {
                getOtpDataFromServer(awbList.first(), it)
            } ?: getOtpDataFromServer(awbList.first(), orderStatus.toString())
        }
    }

    private fun getOtpDataFromDb(awb: String, orderStatus: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            progressLiveData.postValue(true)
            val order = roomDb.forwardOrderDao().getForwardOrder(awb)
            // A missing order emits Empty and starts no countdown.
            if (order == null) otpDetailsFlow.emit(OtpDetailsUiState.Empty)
            else {
                awbNumber = order.awbNumber
                // An OTP is required only if the stored OTP is non-blank and its statuses contain
                // orderStatus. With statuses [4] and an OTP present this is true; a null
                // otpStatusData gives false.
                val isOtpReq = order.otpStatusData?.let {
                    it.otp.isNullOrBlank().not() && it.statuses?.contains(orderStatus) == true
                } ?: false
                // A null stored OTP leaves any earlier otp value in place.
                order.otpStatusData?.otp?.let { otp = it }
                OtpDetailsResponseData(
                    order.awbNumber,
                    "",
                    order.otpStatusData?.otp,
                    isOtpReq,
                    null,
                    null
                ).also {
                    otpDetailsFlow.emit(OtpDetailsUiState.Success(it))
                    startTimerToEnableResendButton(30)
                }
            }
            progressLiveData.postValue(false)
        }
    }

    private fun getOtpDataFromServer(awb: String, orderStatus: String) {
        viewModelScope.launch(Dispatchers.IO) {
            progressLiveData.postValue(true)
            val requestData = CustomerUndeliveredOtpRequestData(awb, orderStatus)
            when (val e = resultBasedApiCall {
                ECOMAPIService.instance.ecomApiAlternate.getUndeliveredOtpAsync(requestData)
            }) {
                is Result.Error -> {
                    otpDetailsFlow.emit(OtpDetailsUiState.Empty)
                    // A one-second countdown still emits for 1 and 0, so Sending arrives after
                    // about two seconds.
                    startTimerToEnableResendButton(1)
                }
                is Result.Success -> {
                    awbNumber = e.data.awbNumber
                    e.data.otp?.let { otp = it }
                    OtpDetailsUiState.Success(
                        OtpDetailsResponseData(
                            e.data.awbNumber, "",
                            e.data.otp, e.data.otpRequired, null, null
                        )
                    ).also {
                        otpDetailsFlow.emit(it)
                        startTimerToEnableResendButton(30)
                    }
                }
            }
            progressLiveData.postValue(false)
        }
    }

    fun resendOtpData(orderStatus: Int, revOrderStatus: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            progressLiveData.postValue(true)
            // With no AWB from an earlier load there is nothing to resend, so the spinner is
            // cleared before leaving.
            val awb = awbNumber ?: run {
                progressLiveData.postValue(false)
                return@launch
            }

            val requestData = ResendOtpRequestData(awb, orderStatus.toString())
            // The reverse status replaces the numeric one, as in the fetch path.
            revOrderStatus?.let { requestData.setStatus(it) }

            resendStateFlow.emit(ResendUiState.Enabled)
            when (val e = resultBasedApiCall {
                ECOMAPIService.instance.ecomApiAlternate.resendOtpForValidationV2Async(requestData)
            }) {
                is Result.Error -> {
                    resendStateFlow.emit(ResendUiState.Enabled)
                    errorMessage2.postValue(e.errorMessage)
                }
                is Result.Success -> {
                    // The new OTP replaces the old one, so the code sent earlier no longer
                    // verifies.
                    otp = e.data.otp
                    startTimerToEnableResendButton(45)
                }
            }

            // After the second resend attempt the resend state is reset
            resendAttempts++
            if (resendAttempts == 2) resendStateFlow.emit(ResendUiState.Enabled)
            progressLiveData.postValue(false)
        }
    }

    fun resetVerifyOtp() {
        // Puts verification back to Loading, for example so the user can retry after Invalid.
        viewModelScope.launch(Dispatchers.Default) { verifyStateFlow.emit(ValidationUiState.Loading) }
    }

    // Counts down once per second, showing the remaining time until resend is allowed again
    private fun startTimerToEnableResendButton(seconds: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The range includes 0, so 30 gives 31 one-second ticks. Each call launches its own
            // coroutine, and overlapping countdowns all emit into resendStateFlow.
            for (i in seconds downTo 0) {
                // Stops at once after verification so it does not overwrite the Enabled state set
                // by verifyOtp.
                if (verifyState.value == ValidationUiState.Verified) return@launch else {
                    val sb = SpannableStringBuilder()
                    sb.append("Resend OTP in")
                    val foreground = ForegroundColorSpan(resolveColor(R.color.md_grey_100))
                    val start = sb.length
                    sb.append(" $i ")
                    // The span covers only the " N " part, so just the number is coloured.
                    sb.setSpan(foreground, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Both 1 and 0 take the singular, giving "Resend OTP in 0 second".
                    if (i > 1) sb.append("seconds") else sb.append("second")
                    // SpannedString makes a fixed copy of the builder for the UI.
                    resendStateFlow.emit(ResendUiState.Disabled(SpannedString(sb)))
                    delay(1000)
                }
            }
            // Checked again because verification can succeed during the last delay.
            if (verifyState.value != ValidationUiState.Verified)
                resendStateFlow.emit(ResendUiState.Sending)
        }
    }

    fun verifyOtp(otp: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Input arriving before any OTP is known is dropped, and verifyState is left
            // unchanged.
            val expectedOtp = this@FwdOtpViewModel.otp ?: return@launch
            // Exact string comparison, with no trimming, so " 1234" does not match "1234".
            if (otp != expectedOtp) {
                verifyStateFlow.emit(ValidationUiState.Invalid)
                return@launch
            }
            verifyStateFlow.emit(ValidationUiState.Verified)
            resendStateFlow.emit(ResendUiState.Enabled)
        }
    }
}
