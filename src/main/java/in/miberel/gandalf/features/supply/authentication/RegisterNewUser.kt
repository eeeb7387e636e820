/*
 * Sends the onboarding token and registration body to registerNewUser and returns the resulting
 * RiderMobileVerificationData; exceptions from that call reach the caller.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.RiderMobileVerificationData
import okhttp3.RequestBody

suspend fun AuthenticationViewModel.registerNewUser(
    onboardingToken: String,
    body: RequestBody
): RiderMobileVerificationData {
    return f.a.w().registerNewUser(onboardingToken, body)
}
