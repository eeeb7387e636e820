/*
 * Saves a server-sent order locally, then reads it back by orderId, so the caller gets the stored
 * record rather than the input object.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

suspend fun TripTransactionViewModel.addOrderInDb(orderDataFromServer: OrderDisplayData): OrderDisplayData? {
    BaseActivity.getDatabaseHelper().insertOrUpdateOrder(app, orderDataFromServer)
    return fetchOrderDisplayData(orderDataFromServer.orderId)
}
