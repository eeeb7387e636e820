package com.miberel.network.setup

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.miberel.network.authentication.core.authentication.authenticator.StaticTokenAuthenticator
import com.miberel.network.authentication.core.authentication.authenticator.TokenAuthenticator
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.authentication.enums.Schema
import com.microsoft.clarity.Og.NetworkEvents
import com.microsoft.clarity.Pg.NetworkFailureEvent
import com.microsoft.clarity.Ug.AuthSession
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sessionconfig.DevUrls
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The OkHttp clients behind every Retrofit service of the app, one per variant that
 * [RetrofitOptions] names: with or without retries, longer timeouts, a token, a static API key or
 * no authentication, and with or without failure reporting ("error disabled").
 *
 * Every interface uses absolute URLs on the backends' own hosts. [DevUrlInterceptor] sends each
 * call to the scheme and host that the dev-URL settings ([DevUrls], filled by
 * RiderApp.configureDevUrls) hold for that host's backend.
 */
open class RetrofitSetup {

    fun <T> build(client: OkHttpClient, type: Class<T>): T = retrofit(client).create(type)

    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(PLACEHOLDER_BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        // Callbacks of enqueued calls run on the main thread, as Retrofit's Android platform runs them
        // (it takes that default only on a phone's VM).
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    fun retry(): OkHttpClient = client(retries = MAX_RETRIES)
    fun retryErrorDisabled(): OkHttpClient = client(retries = MAX_RETRIES, reportErrors = false)
    fun noRetry(): OkHttpClient = client(retries = 0)
    fun noRetryErrorDisabled(): OkHttpClient = client(retries = 0, reportErrors = false)
    fun longerTimeout(): OkHttpClient = client(timeoutSeconds = LONGER_TIMEOUT)
    fun longerTimeoutErrorDisabled(): OkHttpClient =
        client(timeoutSeconds = LONGER_TIMEOUT, reportErrors = false)
    fun veryLongTimeout(): OkHttpClient = client(timeoutSeconds = VERY_LONG_TIMEOUT)
    fun noAuthentication(): OkHttpClient = client(auth = Auth.NONE)
    fun noAuthenticationErrorDisabled(): OkHttpClient = client(auth = Auth.NONE, reportErrors = false)
    fun staticAuthentication(): OkHttpClient = client(auth = Auth.STATIC)
    fun staticAuthenticationLongerTimeout(): OkHttpClient =
        client(auth = Auth.STATIC, timeoutSeconds = LONGER_TIMEOUT)
    fun staticAuthenticationErrorDisabled(): OkHttpClient = client(auth = Auth.STATIC, reportErrors = false)
    fun unAuthenticatedQuick(): OkHttpClient =
        client(auth = Auth.NONE, timeoutSeconds = QUICK_TIMEOUT, retries = 0)

    private enum class Auth { TOKEN, STATIC, NONE }

    private fun client(
        auth: Auth = Auth.TOKEN,
        timeoutSeconds: Long = DEFAULT_TIMEOUT,
        retries: Int = 0,
        reportErrors: Boolean = true
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(DevUrlInterceptor)
        if (reportErrors) builder.addInterceptor(FailureReporter)
        if (retries > 0) builder.addInterceptor(RetryInterceptor(retries))
        when (auth) {
            Auth.TOKEN -> builder.addInterceptor(TokenHeader).authenticator(TokenAuthenticator)
            Auth.STATIC -> builder.addInterceptor(ApiKeyHeader).addInterceptor(StaticTokenAuthenticator)
            Auth.NONE -> Unit
        }
        return builder.build()
    }

    /** Sends a call on a backend's placeholder host to the scheme and host set for that backend. */
    object DevUrlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request().let { it.newBuilder().url(rewrite(it.url)).build() })

        @JvmStatic
        fun rewrite(url: HttpUrl): HttpUrl {
            val (environment, schema) = BACKENDS[url.host] ?: return url
            val target = DevUrls.get(environment)?.trim()?.removeSuffix("/")
            if (target.isNullOrEmpty()) return url
            val scheme = DevUrls.get(schema)?.trim()?.takeIf { it == "http" || it == "https" }
                ?: url.scheme
            val parsed = "$scheme://$target".toHttpUrlOrNull() ?: return url
            return url.newBuilder().scheme(scheme).host(parsed.host).port(parsed.port).build()
        }
    }

    /** Adds the rider's session token to each call. */
    private object TokenHeader : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = AuthSession.c()
            val request = chain.request()
            return chain.proceed(
                if (token.isBlank()) request
                else request.newBuilder().header(AUTHORIZATION, TOKEN_PREFIX + token).build()
            )
        }
    }

    /** Adds the static API key that [StaticTokenAuthenticator] renews on 403. */
    private object ApiKeyHeader : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request().newBuilder().header(API_KEY, com.microsoft.clarity.Lg.StaticApiKey.a()).build())
    }

    /** Tries a call again after a connection failure or a 5xx answer, up to [retries] times. */
    class RetryInterceptor(private val retries: Int) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var attempt = 0
            while (true) {
                try {
                    val response = chain.proceed(chain.request())
                    if (response.code < 500 || attempt >= retries) return response
                    response.close()
                } catch (e: IOException) {
                    if (attempt >= retries) throw e
                }
                attempt++
            }
        }
    }

    /** Reports failed calls as network events (the "error disabled" clients leave this out). */
    private object FailureReporter : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            try {
                val response = chain.proceed(request)
                if (!response.isSuccessful) report(request.url, response.code.toString())
                return response
            } catch (e: IOException) {
                report(request.url, e.javaClass.simpleName)
                throw e
            }
        }

        private fun report(url: HttpUrl, failure: String) = NetworkEvents.a.b(
            NetworkFailureEvent(
                "NETWORK_CALL_FAILED",
                mutableMapOf<String, Any>("host" to url.host, "path" to url.encodedPath, "failure" to failure)
            )
        )
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val TOKEN_PREFIX = "Token "
        const val API_KEY = "API-KEY"
        private const val PLACEHOLDER_BASE_URL = "https://core-service.example/"
        private const val MAX_RETRIES = 3
        private const val QUICK_TIMEOUT = 15L
        private const val DEFAULT_TIMEOUT = 30L
        private const val LONGER_TIMEOUT = 60L
        private const val VERY_LONG_TIMEOUT = 120L

        /** Each placeholder host the interfaces name, with the dev-URL setting of its backend. */
        @JvmField
        val BACKENDS: Map<String, Pair<DevEnvironments, Schema>> = mapOf(
            "core-service.example" to (DevEnvironments.FRODO_URL to Schema.FRODO_SCHEME),
            "frodo-app.backend.example" to (DevEnvironments.FRODO_URL to Schema.FRODO_SCHEME),
            "history-service.example" to (DevEnvironments.FRODO_URL to Schema.FRODO_SCHEME),
            "rider-api.delivery.example" to (DevEnvironments.HOBBIT_URL to Schema.HOBBIT_SCHEME),
            "app.courier.example" to (DevEnvironments.HOBBIT_URL to Schema.HOBBIT_SCHEME),
            "api.delivery-backend.example" to (DevEnvironments.RMS_BACKEND_URL to Schema.RMS_BACKEND_SCHEME),
            "api.example" to (DevEnvironments.SARUMAN_URL to Schema.SARUMAN_SCHEME),
            "api.rider-service.example" to (DevEnvironments.SARUMAN_URL to Schema.SARUMAN_SCHEME),
            "fleet-app.example" to (DevEnvironments.SARUMAN_URL to Schema.SARUMAN_SCHEME),
            "payouts.example" to (DevEnvironments.SMAUG_URL to Schema.SMAUG_SCHEME),
            "payments.example" to (DevEnvironments.FIGWIT_URL to Schema.FIGWIT_SCHEME),
        )
    }
}
