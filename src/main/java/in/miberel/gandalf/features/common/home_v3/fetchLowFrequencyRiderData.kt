/*
 * Requests rider details, passing the constant 498 and the view model's isBasicInfoStale flag, so
 * only that flag varies between calls.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.home_v3.models.RiderDetailsData

internal suspend fun fetchLowFrequencyRiderData(viewModel: HomeViewModel): RiderDetailsData {
    val repository = f.a.v()
    return repository.getRiderDetails(
        498,
        viewModel.isBasicInfoStale,
    )
}
