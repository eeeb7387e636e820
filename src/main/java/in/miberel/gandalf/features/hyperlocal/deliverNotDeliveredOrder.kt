/*
 * Sends the delivery call for an order; the string id must parse as Int, otherwise toInt throws
 * NumberFormatException.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.repository.RepositoryProvider
import okhttp3.RequestBody

suspend fun deliverNotDeliveredOrder(
    orderId: String, body: RequestBody
) = RepositoryProvider.getHobbitNetworkRepository().deliverOrderCall(
    orderId.toInt(), body
)
