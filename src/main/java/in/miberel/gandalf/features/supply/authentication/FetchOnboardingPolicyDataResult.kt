/*
 * Sends the request body to fetchOnboardingPolicyData on the object from f.a.w() and returns the
 * OnboardingPolicyData; exceptions from that call propagate.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingPolicyData
import okhttp3.RequestBody

suspend fun AuthenticationViewModel.fetchOnboardingPolicyDataResult(
    body: RequestBody
): OnboardingPolicyData {
    return f.a.w().fetchOnboardingPolicyData(body)
}
