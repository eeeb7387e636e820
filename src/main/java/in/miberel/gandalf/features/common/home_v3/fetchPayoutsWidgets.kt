/*
 * A single suspending call that returns the payouts home widgets, with no parameters and no extra
 * handling.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.j
import `in`.miberel.gandalf.features.common.home_v3.models.HomeWidgetsPayoutsData

internal suspend fun fetchPayoutsWidgets(): HomeWidgetsPayoutsData =
    j.a.q().fetchHomeWidgetsForPayments()
