/*
 * Sends the request body to getOnboardingStatus on the object from f.a.w() and returns the
 * OnboardingStatusData; exceptions from that call propagate.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingStatusData
import okhttp3.RequestBody

internal suspend fun AuthenticationViewModel.fetchOnboardingStatus(
    body: RequestBody
): OnboardingStatusData {
    return f.a.w().getOnboardingStatus(body)
}
