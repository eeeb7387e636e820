/*
 * Requests an OTP by IVR call for a mobile number. requestOtpViaIvr builds the body with
 * RequestBodies.m and passes true to getLoading().o before the request. It then runs the call
 * through enqueueRoutine using the null-checking wrapper and branches on the Result. On error it
 * logs, records an exception in Crashlytics and passes false. On success it only passes false.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import okhttp3.RequestBody

suspend fun AuthenticationViewModel.requestOtpViaIVR(
    body: RequestBody
): CommonNetworkClasses.ResponseBean? {
    // This call goes through f.a.v() rather than f.a.w() and may return null, which the wrapper
    // below turns into a failure.
    return f.a.v().requestOtpViaIVR(body)
}

/** The IVR OTP request as a routine for enqueueRoutine: a null answer counts as a failure. */
private fun AuthenticationViewModel.requestOtpViaIvrData(body: RequestBody): suspend () -> CommonNetworkClasses.ResponseBean =
    { checkNotNull(requestOtpViaIVR(body)) { "No answer to the IVR OTP request" } }

internal suspend fun AuthenticationViewModel.requestOtpViaIvr(mobile: String) {
    val body = RequestBodies.m(mobile)
    getLoading().o(true)
    when (val routineResult = enqueueRoutine(requestOtpViaIvrData(body))) {
        is Result.Error -> {
            val message = "Request OTP via IVR attempt failed! Reason: ${routineResult.errorMessage}"
            LogInstrumentation.e("AuthenticationViewModel", message)
            // The recorded exception carries the error message together with the mobile number and
            // the current navigation screen value.
            getCrashlytics().recordException(
                IllegalStateException("${routineResult.errorMessage} " + "(Mobile = $mobile, Action = ${getNavigationScreen().value})")
            )
            // Both branches pass false, so the loading value is reset however the routine ends.
            getLoading().o(false)
        }
        is Result.Success -> {
            getLoading().o(false)
        }
    }
}
