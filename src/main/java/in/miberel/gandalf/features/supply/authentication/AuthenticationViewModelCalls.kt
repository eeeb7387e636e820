package `in`.miberel.gandalf.features.supply.authentication

import androidx.lifecycle.LiveData
import org.json.JSONObject

/*
 * The names the Truecaller/missed-call verification screen calls on AuthenticationViewModel,
 * handed on to the view model's own members.
 */

fun AuthenticationViewModel.verifyTruecaller(params: JSONObject) = verifyTruecallerPayload(params)

/** When the OTP was requested (epoch ms). */
fun AuthenticationViewModel.getInitTime(): Long = getOtpRequestTime()

/** The install's UTM parameters (JSON text) kept as the referrer source. */
fun AuthenticationViewModel.getUtmParams(): String = getReferrerSource()

fun AuthenticationViewModel.startTimer(millisInFuture: Long) = startOtpTimer(millisInFuture)

fun AuthenticationViewModel.stopTimer() = stopOtpTimer()

fun AuthenticationViewModel.getTimerDuration(): Long = timerDuration

/** Milliseconds left on the running timer. */
val AuthenticationViewModel.seconds: LiveData<Long>
    get() = millisLeft

fun AuthenticationViewModel.requestOtp(mobile: String) = initiateOtp(mobile)

fun AuthenticationViewModel.setVerificationMethod(method: String) {
    verificationMethod = method
}

fun AuthenticationViewModel.setOtp(otp: String) {
    enteredOtp = otp
}

fun AuthenticationViewModel.verifyOtpForMissedCall(
    mobile: String,
    otp: String,
    otpMethod: String,
    waitTime: Long,
    utmJsonStr: String
) = verifyOtp(mobile, otp, otpMethod, waitTime, utmJsonStr)

/** The context of an attached fragment. */
val androidx.fragment.app.Fragment.fragmentContext: android.content.Context
    get() = requireContext()

/** The onboarding request id of a sign-in still in progress. */
val AuthenticationViewModel.loginRequestId: String
    get() = getLoginRequestId()

/** Resumes a sign-in in progress: loads its onboarding data. */
fun AuthenticationViewModel.login() = getOnboardingData()

/**
 * Sends the rider's basic details (name, whether a gender was chosen) with the registration call.
 * The name is also kept for the Truecaller profile.
 */
fun AuthenticationViewModel.addRiderBasicDetails(
    riderName: String,
    showRiderNameAlert: Boolean,
    prefLangValue: Int,
    gender: Int
) = registerOrUpdateNewUser(name = riderName, isGender = gender != -1, aadharNumber = 0, drivingLicenseNo = 0)

/** The countdown text ("mm:ss") of the OTP timer. */
val AuthenticationViewModel.timerText: androidx.lifecycle.MutableLiveData<String>
    get() = getTimerText()

/** True once the OTP timer has run out and a new code may be asked for. */
val AuthenticationViewModel.showResend: androidx.lifecycle.MutableLiveData<Boolean>
    get() = getShowResend()
