/*
 * Single shared holder for the Ecom API client, exposing two configurations from one lazily built
 * options object: a longer-timeout client and a retrying one.
 */
package `in`.miberel.gandalf.network.factory

import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import `in`.miberel.gandalf.features.ecom.network.EcomAPI

object ECOMAPIService : RetrofitSetup() {

    /**
     * Built on first access and then shared by both getters.
     */
    private val repository: RetrofitOptions<EcomAPI> by lazy {
        RetrofitOptions(EcomAPI::class.java)
    }

    private val retrofitOptions: RetrofitOptions<EcomAPI>
        get() = repository

    val ecomApi: EcomAPI
        get() = retrofitOptions.withLongerTimeout
    val ecomApiAlternate: EcomAPI
        get() = retrofitOptions.withRetry
}
