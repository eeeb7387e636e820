package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Dl.C
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

internal suspend fun AuthenticationViewModel.requestOtpViaIvr(mobile: String) {
    val body = C.m(mobile)
    // Loading is turned off in both result branches, so every outcome clears it; any new branch
    // must also reset it.
    loading.o(true)
    when (val routineResult = enqueueRoutine(requestOtpViaIvrData(body))) {
        is Result.Error -> {
            val message = "Request OTP via IVR attempt failed! Reason: ${routineResult.errorMessage}"
            logOtpFailure(message)
            crashReporter.recordException(
                IllegalStateException("${routineResult.errorMessage} " + "(Mobile = $mobile, Action = $currentScreen)")
            )
            loading.o(false)
        }
        is Result.Success -> {
            loading.o(false)
        }
    }
}
