package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

/**
 * Unlike the other calls this uses v() and may return null.
 */
suspend fun AuthenticationViewModel.requestOtpViaIVR(
    body: RequestBody
): CommonNetworkClasses.ResponseBean? {
    return f.a.v().requestOtpViaIVR(body)
}
