/*
 * Single shared holder for the Frodo repository client, exposing seven configurations from one
 * lazily built options object. The configurations differ in timeout length, retry and
 * authentication mode, so callers choose behaviour by picking the matching getter.
 */
package `in`.miberel.gandalf.network.factory

import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import `in`.miberel.gandalf.network.verticals.FrodoServiceRepository

object FrodoAPIService : RetrofitSetup() {

    private val repository: RetrofitOptions<FrodoServiceRepository> by lazy {
        RetrofitOptions(FrodoServiceRepository::class.java)
    }

    private val retrofitOptions: RetrofitOptions<FrodoServiceRepository>
        get() = repository

    val primaryRepository: FrodoServiceRepository
        get() = retrofitOptions.withVeryLongTimeout

    /**
     * Combines no authentication with the quick option, unlike quaternaryRepository, which only
     * drops authentication.
     */
    val secondaryRepository: FrodoServiceRepository
        get() = retrofitOptions.unAuthenticatedWithQuick

    val tertiaryRepository: FrodoServiceRepository
        get() = retrofitOptions.withLongerTimeout

    val quaternaryRepository: FrodoServiceRepository
        get() = retrofitOptions.withNoAuthentication

    val quinaryRepository: FrodoServiceRepository
        get() = retrofitOptions.withRetry

    val senaryRepository: FrodoServiceRepository
        get() = retrofitOptions.withStaticAuthentication

    /**
     * Paired with quinaryRepository as the retry and no-retry variants of the same interface.
     */
    val septenaryRepository: FrodoServiceRepository
        get() = retrofitOptions.withoutRetry
}
