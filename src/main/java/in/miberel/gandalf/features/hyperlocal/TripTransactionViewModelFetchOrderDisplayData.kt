/*
 * Reads one order's display data from the local database by orderId and returns a nullable result.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

suspend fun TripTransactionViewModel.fetchOrderDisplayData(orderId: String): OrderDisplayData? {
    return BaseActivity.getDatabaseHelper().getOrderDisplayData(orderId)
}
