/*
 * Single shared holder for the Figwit repository client, exposing a longer-timeout and a retrying
 * configuration, both read from one lazily built options object.
 */
package `in`.miberel.gandalf.network.factory

import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import `in`.miberel.gandalf.network.verticals.FigwitNetworkRepository

object FigwitAPIService : RetrofitSetup() {

    /**
     * Created on first use; each getter below reads from this same instance.
     */
    private val repository: RetrofitOptions<FigwitNetworkRepository> by lazy {
        RetrofitOptions(FigwitNetworkRepository::class.java)
    }

    private val retrofitOptions: RetrofitOptions<FigwitNetworkRepository>
        get() = repository

    val figwitRepository: FigwitNetworkRepository
        get() = retrofitOptions.withLongerTimeout

    val figwitRepositoryAlternate: FigwitNetworkRepository
        get() = retrofitOptions.withRetry
}
