/*
 * Requests SKU details for an order, sending only the orderId taken from the given display data.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.repository.RepositoryProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

suspend fun fetchSkuDetails(
    orderDisplayData: OrderDisplayData
) = RepositoryProvider.getHobbitNetworkRepository().getSkuDetails(orderDisplayData.orderId)
