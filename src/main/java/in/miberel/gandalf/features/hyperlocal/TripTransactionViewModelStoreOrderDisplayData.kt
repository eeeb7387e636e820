package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/**
 * Returns the stored copy read back by orderId, which may be null.
 */
suspend fun TripTransactionViewModel.addOrderInDb(orderDataFromServer: OrderDisplayData): OrderDisplayData? {
    DatabaseProvider.getSqliteHelper().insertOrUpdateOrder(app, orderDataFromServer)
    return fetchOrderDisplayData(orderDataFromServer.orderId)
}
