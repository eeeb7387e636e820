package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/**
 * Returns every stored order display row, with no filtering.
 */
internal suspend fun loadOrderDisplayDataList(): List<OrderDisplayData> {
    return DatabaseProvider.getSqliteHelper().getOrderDisplayDataList()
}
