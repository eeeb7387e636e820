/*
 * Reads the order display data list from the local database helper and returns it unchanged.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

internal suspend fun loadOrderDisplayDataList(): List<OrderDisplayData> {
    return BaseActivity.getDatabaseHelper().getOrderDisplayDataList()
}
