/*
 * Suspends while requesting rider update data for a latitude and longitude that may be null,
 * passing both through unchanged along with the IS_JOINING_BONUS_ENABLED preference value.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.home_v3.models.RiderUpdateData

internal suspend fun fetchHighFrequencyRiderData(
    latitude: Double?,
    longitude: Double?,
): RiderUpdateData {
    val repository = f.a.v()
    return repository.getRiderData(
        latitude,
        longitude,
        com.microsoft.clarity.ti.PreferenceStore.a_4.c("IS_JOINING_BONUS_ENABLED", true),
    )
}
