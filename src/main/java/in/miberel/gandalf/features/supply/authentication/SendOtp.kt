/*
 * Sends the OTP request body to sendOtp and returns its ResponseBean; exceptions from that call
 * propagate.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

suspend fun AuthenticationViewModel.sendOtp(
    body: RequestBody
): CommonNetworkClasses.ResponseBean {
    return f.a.w().sendOtp(body)
}
