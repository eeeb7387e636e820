package `in`.miberel.gandalf.features.common.home_v3

import com.google.android.gms.maps.model.LatLng
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData

/** The onboarding backend ("Casper") as the home screen's onboarding check reaches it. */
internal object CasperRepository {
    /** The rider's onboarding status at [latLng] (null sends no coordinates). */
    suspend fun onboardingStatusData(latLng: LatLng?): RiderOnboardingData = fetchOnboardingData(latLng)
}

/** Once onboarding is complete, refreshes the rider's home data (orders, duty, widgets) at the given place. */
internal fun HomeViewModel.getHyperlocalSummaryAtPickupV3(latitude: Double?, longitude: Double?) =
    getHighFrequencyRiderData(latitude, longitude)
