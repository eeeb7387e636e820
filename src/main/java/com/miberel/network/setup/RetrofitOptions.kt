/*
 * Gives one service interface type a set of ready-built instances, one for each client
 * configuration inherited from RetrofitSetup. Each property pairs one inherited configuration
 * factory with the stored Class and passes both to the inherited build. Callers pick a variant by
 * property name, such as retry, timeout length or authentication mode, with or without error
 * handling disabled.
 */
package com.miberel.network.setup

// Lazily built service instances of the given type, one per client configuration
class RetrofitOptions<T>(private val type: Class<T>) : RetrofitSetup() {
    /**
     * Kotlin's default lazy is synchronized, so each instance is built once on first read, even
     * under concurrent access, and is never built if never read.
     */
    val withRetryErrorDisabled by lazy { build(retryErrorDisabled(), type) }
    val withRetry by lazy { build(retry(), type) }

    val withoutRetryErrorDisabled by lazy { build(noRetryErrorDisabled(), type) }
    val withoutRetry by lazy { build(noRetry(), type) }

    val withLongerTimeoutErrorDisabled by lazy { build(longerTimeoutErrorDisabled(), type) }
    val withLongerTimeout by lazy { build(longerTimeout(), type) }

    val withVeryLongTimeout by lazy { build(veryLongTimeout(), type) }

    val withNoAuthentication by lazy { build(noAuthentication(), type) }
    val withNoAuthenticationErrorDisabled by lazy { build(noAuthenticationErrorDisabled(), type) }

    val withStaticAuthentication by lazy { build(staticAuthentication(), type) }
    val withStaticAuthenticationLongerTimeout by lazy {
        build(
            staticAuthenticationLongerTimeout(),
            type
        )
    }
    val withStaticAuthenticationErrorDisabled by lazy {
        build(
            staticAuthenticationErrorDisabled(),
            type
        )
    }

    val unAuthenticatedWithQuick by lazy {
        build(unAuthenticatedQuick(), type)
    }
}
