/*
 * Passes the request body to acceptOnboardingPolicy on the object from f.a.w() and returns its
 * ResponseBean unchanged.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.RequestBody

suspend fun AuthenticationViewModel.acceptOnboardingPolicyResult(
    body: RequestBody
): CommonNetworkClasses.ResponseBean {
    return f.a.w().acceptOnboardingPolicy(body)
}
