/*
 * Single shared holder for the Smaug repository client, exposing only the retrying configuration
 * from a lazily built options object.
 */
package `in`.miberel.gandalf.network.factory

import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import `in`.miberel.gandalf.network.verticals.SmaugNetworkRepository

object SmaugAPIService: RetrofitSetup() {
    private val repository: RetrofitOptions<SmaugNetworkRepository> by lazy {
        RetrofitOptions(SmaugNetworkRepository::class.java)
    }

    private val retrofitBuilder: RetrofitOptions<SmaugNetworkRepository>
        get() = repository

    /**
     * Each read asks the options object for its retrying client.
     */
    val smaugRepository: SmaugNetworkRepository
        get() = retrofitBuilder.withRetry
}
