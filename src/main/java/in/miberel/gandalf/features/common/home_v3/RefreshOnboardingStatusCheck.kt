/*
 * Fetches onboarding status for a position and, only when the card flag is explicitly false,
 * records completion and requests the pickup summary.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.google.android.gms.maps.model.LatLng
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

internal suspend fun HomeViewModel.refreshOnboardingStatusCheck(latLng: LatLng?) {
    val result = enqueueRoutine { CasperRepository.onboardingStatusData(latLng) }
    
    if(result is Result.Success) {
        if (result.data.showOnboardingCard != null) {
            // Null and true both do nothing, as does any non-success result.
            if (result.data.showOnboardingCard == false) {
                com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true)
                eventAnalytics.b("ONBOARDING_HOME_SKILL_TAGGED")
                // A null latLng passes null for both coordinates.
                getHyperlocalSummaryAtPickupV3(latLng?.latitude, latLng?.longitude)
            }
        }
    }
}
