/*
 * Forwards an already built request body unchanged to the repository to fetch voice instructions.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.repository.RepositoryProvider
import okhttp3.RequestBody

suspend fun fetchVoiceInstructions(
    params: RequestBody
) = RepositoryProvider.getHobbitNetworkRepository().getVoiceInstructions(params)
