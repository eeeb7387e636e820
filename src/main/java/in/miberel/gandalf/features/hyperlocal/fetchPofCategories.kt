/*
 * Fetches the POF categories from the shared network repository, inside a coroutine.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.repository.RepositoryProvider

suspend fun fetchPofCategories() = RepositoryProvider.getHobbitNetworkRepository().getPOFCategories()
