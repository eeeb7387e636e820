/*
 * Returns at once unless the order is ND-clubbed and has clubbed ids. Otherwise it looks up only
 * the first id in the local database and, if that order is stored, posts a message formatted with
 * its orderId.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Em.n

import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

suspend fun TripTransactionViewModel.checkIfNDClubbedOrderInDb(orderDisplayData: OrderDisplayData) {
    if (!orderDisplayData.isNDClubbed)
        return
    if (orderDisplayData.ndClubbedOrderIDs.isNullOrEmpty()) {
        return
    }
    orderDisplayData.ndClubbedOrderIDs.let { ndClubbedIds ->
        val ndClubbedOrderInfo = fetchOrderDisplayData(ndClubbedIds[0])
        ndClubbedOrderInfo?.let {
            getOrdersLoadedLiveData().postValue(app.getString(n.pe, ndClubbedOrderInfo.orderId))
        }
    }
}
