/*
 * Single shared holder for the Hobbit repository client, exposing a longer-timeout and a retrying
 * configuration, both read from one lazily built options object.
 */
package `in`.miberel.gandalf.network.factory

import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

object HobbitAPIService : RetrofitSetup() {

    /**
     * Created on first use; each getter below reads from this same instance.
     */
    private val repository: RetrofitOptions<HobbitNetworkRepository> by lazy {
        RetrofitOptions(HobbitNetworkRepository::class.java)
    }

    private val retrofitOptions: RetrofitOptions<HobbitNetworkRepository>
        get() = repository

    val hobbitRepository: HobbitNetworkRepository
        get() = retrofitOptions.withLongerTimeout

    val hobbitRepositoryAlternate: HobbitNetworkRepository
        get() = retrofitOptions.withRetry
}
