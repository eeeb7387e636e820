/*
 * Requests supply home widgets for the referral widget plus the current slots widget type.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.home_v3.models.HomeWidgetsSupplyData

/** Fetches supply home widgets. [viewModel] is used to resolve the request parameters. */
internal suspend fun fetchSupplyWidgets(
    viewModel: HomeViewModel,
): HomeWidgetsSupplyData {
    val repository = f.a.v()
    // Referral is always listed first, and the second entry is read from the view model at call
    // time.
    val widgetType = RequestBodies.n(arrayListOf("referral", viewModel.getHomeSlotsWidgetType()))
    // Location comes from the stored LAST_LATITUDE and LAST_LONGITUDE preferences, not from the
    // view model.
    return repository.fetchHomeWidgetsForSupply(
        widgetType,
        com.microsoft.clarity.ti.PreferenceStore.a_4.d("LAST_LATITUDE"),
        com.microsoft.clarity.ti.PreferenceStore.a_4.d("LAST_LONGITUDE"),
    )
}
