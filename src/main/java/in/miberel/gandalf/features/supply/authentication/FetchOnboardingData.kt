/*
 * Calls getOnboardingData with both arguments null and returns the RiderOnboardingData it yields;
 * exceptions from that call reach the caller.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData

internal suspend fun AuthenticationViewModel.fetchOnboardingData(
): RiderOnboardingData {
    return f.a.w().getOnboardingData(null, null)
}
