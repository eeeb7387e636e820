package api

import com.miberel.network.setup.RetrofitOptions

/** Builds a Retrofit service of the app's network module (the retrying, token-carrying client). */
object ApiServiceFactory {
    fun <T> create(type: Class<T>): T = RetrofitOptions(type).withRetry
}
