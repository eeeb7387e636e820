/*
 * Runs a mobile number change in three server calls: request an OTP for a new number, verify that
 * OTP, then verify an OTP for the stored old number. Each call runs on the IO dispatcher through
 * enqueueRoutine and reports back through LiveData: loading brackets the call, message carries
 * progress text or the server's error text, and a per-step flag turns true on success.
 * initiateOtpForNewNumber must come first, because it stores the newMobileNumber that
 * verifyOtpForNewNumber sends. A main-thread countdown, held in timerJob, gates the resend button.
 */
package `in`.miberel.gandalf.features.supply.profile.mobile_change

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.toJsonRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChangeMobileViewModel : ViewModel() {

    enum class ChangeMobileStatus {
        ENTER_NEW_MOBILE_NUMBER,
        ENTER_OTP_FOR_NEW_MOBILE_NUMBER,
        ENTER_OTP_FOR_OLD_MOBILE_NUMBER
    }

    val message = MutableLiveData<String>()
    val loading = SingleLiveEvent<Boolean>()
    /**
     * Starts at ENTER_NEW_MOBILE_NUMBER, and nothing in this class reassigns it.
     */
    var status = ChangeMobileStatus.ENTER_NEW_MOBILE_NUMBER
    val resendCountdown = MutableLiveData<Int>()
    val resendEnabled = MutableLiveData<Boolean>()
    val otpSentToNewNumber = MutableLiveData(false)
    val newNumberVerified = MutableLiveData(false)
    val oldNumberVerified = MutableLiveData(false)
    /**
     * Callers set this to cut a running countdown short, and the timer loop clears it once it has
     * acted on it.
     */
    val resendRequested = MutableLiveData(false)
    /**
     * Records that the countdown stopped on a resend request rather than running out, so the code
     * after the loop can tell the two endings apart.
     */
    val countdownFinished = MutableLiveData(false)

    var newMobileNumber: String = ""
    var timerJob: Job? = null

    fun initiateOtpForNewNumber(newMobileNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Launches its own Main coroutine and returns at once, so the countdown runs alongside
            // the network request.
            setUpTimerForResendButton()
            // Stored before the request, so it is kept even if the request fails.
            this@ChangeMobileViewModel.newMobileNumber = newMobileNumber
            message.postValue(RiderApplication.getContext().getString(n.kg, newMobileNumber))
            loading.postValue(true)

            val jsonObject = hashMapOf<String, Any?>().apply {
                put("updated_contact", newMobileNumber)
            }
            val body = JSONObject(jsonObject).toJsonRequestBody()
            when (val response = enqueueRoutine { f.v().updateMobile(body) }) {
                is Result.Error -> {
                    loading.postValue(false)
                    // Replaces the progress text with the server's error text.
                    message.postValue(response.errorMessage)
                }

                is Result.Success -> {
                    loading.postValue(false)
                    otpSentToNewNumber.postValue(true)
                }
            }
            loading.postValue(false)
        }
    }

    fun cancelTimer() {
        timerJob?.cancel()
    }

    // Counts down from 30 seconds; a pending resend request stops the countdown early
    fun setUpTimerForResendButton() {
        timerJob = viewModelScope.launch(Dispatchers.Main) {
            // There are 31 passes, for i from 30 down to 0. Each pass waits a second before it
            // shows i, so the display reads 30 after one second and 0 after about 31 seconds.
            for (i in 30 downTo 0) {
                // This is checked before the delay, so a resend request is noticed within about a
                // second.
                if (resendRequested.value == true) {
                    countdownFinished.value = true
                    resendRequested.value = false
                    break
                }

                resendEnabled.value = false
                delay(1000)
                resendCountdown.value = i
            }

            // If a resend request stopped the loop, the display goes back to 30 and resend stays
            // disabled. If the count ran out, resend is enabled. The timer runs on Main, so it
            // sets .value directly instead of posting.
            if (countdownFinished.value == true) {
                resendCountdown.value = 30
                countdownFinished.value = false
                resendEnabled.value = false
            } else {
                resendEnabled.value = true
            }
        }
    }

    fun verifyOtpForNewNumber(otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            message.postValue(RiderApplication.getContext().getString(n.Zk, newMobileNumber))
            loading.postValue(true)

            val jsonObject = hashMapOf<String, Any?>().apply {
                put("updated_contact", newMobileNumber)
                put("OTP", otp)
                // These fields go in the same request as the OTP, with newMobileNumber taken from
                // the earlier initiate call.
                put("verify_old_mobile", true)
            }
            val body = JSONObject(jsonObject).toJsonRequestBody()

            when (val response = enqueueRoutine { f.v().verifyNewMobileOtp(body) }) {
                is Result.Error -> {
                    loading.postValue(false)
                    message.postValue(response.errorMessage)
                }

                is Result.Success -> {
                    loading.postValue(false)
                    newNumberVerified.postValue(true)
                }
            }
            loading.postValue(false)
        }
    }

    fun verifyOtpForOldNumber(otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The stored old number is used only in the message text. The request body carries
            // just the OTP.
            val oldMobileNumber = RiderPreferences.B().g0()
            message.postValue(RiderApplication.getContext().getString(n.Zk, oldMobileNumber))
            loading.postValue(true)

            val jsonObject = hashMapOf<String, Any?>().apply {
                put("OTP", otp)
            }
            val body = JSONObject(jsonObject).toJsonRequestBody()

            when (val response = enqueueRoutine { f.v().verifyOldMobileOtp(body) }) {
                is Result.Error -> {
                    loading.postValue(false)
                    message.postValue(response.errorMessage)
                }

                is Result.Success -> {
                    loading.postValue(false)
                    oldNumberVerified.postValue(true)
                }
            }
            loading.postValue(false)
        }
    }
}
