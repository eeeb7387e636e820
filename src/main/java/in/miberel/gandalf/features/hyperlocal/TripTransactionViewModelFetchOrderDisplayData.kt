package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/**
 * Reads from the local database helper; the result is nullable.
 */
suspend fun TripTransactionViewModel.fetchOrderDisplayData(orderId: String): OrderDisplayData? {
    return DatabaseProvider.getSqliteHelper().getOrderDisplayData(orderId)
}
