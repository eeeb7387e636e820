/*
 * Requests rider onboarding data, and a null LatLng sends null for both latitude and longitude
 * instead of failing.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.google.android.gms.maps.model.LatLng
import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData

internal suspend fun fetchOnboardingData(latLng: LatLng?): RiderOnboardingData {
    val repository = f.a.w()
    return repository.getOnboardingData(latLng?.latitude, latLng?.longitude)
}
