package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/**
 * Writes through the shared database and returns its Long result.
 */
suspend fun updateOrderDataInDb(orderDisplayData: OrderDisplayData): Long {
    return DatabaseProvider.getSqliteHelper().updateOrder(orderDisplayData).toLong()
}
