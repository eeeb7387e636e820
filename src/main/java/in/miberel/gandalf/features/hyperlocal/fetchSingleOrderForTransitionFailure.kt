/*
 * Fetches one order by its id, passing along the user id held by the shared reusableModel
 * instance.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.model.reusableModel
import com.microsoft.clarity.repository.RepositoryProvider

suspend fun fetchSingleOrderForTransitionFailure(
    orderId: String
) = RepositoryProvider.getHobbitNetworkRepository().getSingleOrder(
    reusableModel.getInstance().getUserId(), orderId
)
