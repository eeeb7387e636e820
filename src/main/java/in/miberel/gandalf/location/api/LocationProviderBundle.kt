/*
 * Builds a deque of location-fix providers for each fetch policy, in the order that policy names.
 * Every provider is constructed from the bundle's one callback, constraint array and request. Each
 * deque is built lazily on first access and then kept, so providersFor returns the same instance
 * for a policy every time, and a caller that removes providers from it changes what later calls
 * see. The deques never share provider instances.
 */
package `in`.miberel.gandalf.location.api

import com.microsoft.clarity.Qm.LocationFixCallback
import java.util.ArrayDeque

class LocationProviderBundle(
    val locationRequestCallback: LocationFixCallback,
    val constraints: Array<com.microsoft.clarity.Om.LocationConstraint>,
    val locationRequest: LocationRequest2
) {
    /**
     * Three entries: the last-known provider at the head, then high accuracy, then balanced power.
     */
    val cacheToCurrent: ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> by lazy { buildCacheToCurrent(this) }

    /**
     * Reverse of cacheToCurrent: balanced power first, the last-known provider last.
     */
    val currentToCache: ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> by lazy { buildCurrentToCache(this) }

    /**
     * One entry, a balanced-power provider; this policy never includes the last-known or
     * high-accuracy provider.
     */
    val onlyCurrent: ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> by lazy { buildOnlyCurrent(this) }

    companion object {
        /**
         * Takes the bundle explicitly because the companion has no instance. The lazy delegate
         * passes this, and lazy's default synchronized mode builds the deque once even under
         * concurrent access.
         */
        private fun buildCacheToCurrent(bundle: LocationProviderBundle): ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> {
            val cacheProvider = com.microsoft.clarity.Sm.LastKnownLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            val highAccuracyProvider = com.microsoft.clarity.Sm.HighAccuracyLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            val balancedAccuracy = com.microsoft.clarity.Sm.BalancedPowerLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            // ArrayDeque keeps the list's order, so peekFirst or poll yields the cache provider
            // first.
            return ArrayDeque(arrayListOf<com.microsoft.clarity.Qm.LocationFixProvider>(cacheProvider, highAccuracyProvider, balancedAccuracy))
        }

        private fun buildCurrentToCache(bundle: LocationProviderBundle): ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> {
            val balancedAccuracy = com.microsoft.clarity.Sm.BalancedPowerLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            val highAccuracyProvider = com.microsoft.clarity.Sm.HighAccuracyLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            val cacheProvider = com.microsoft.clarity.Sm.LastKnownLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            return ArrayDeque(arrayListOf<com.microsoft.clarity.Qm.LocationFixProvider>(balancedAccuracy, highAccuracyProvider, cacheProvider))
        }

        private fun buildOnlyCurrent(bundle: LocationProviderBundle): ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> {
            val balancedAccuracy = com.microsoft.clarity.Sm.BalancedPowerLocationProvider(
                bundle.locationRequestCallback, bundle.constraints,
                bundle.locationRequest
            )
            return ArrayDeque(arrayListOf<com.microsoft.clarity.Qm.LocationFixProvider>(balancedAccuracy))
        }
    }

    enum class POLICY {
        CURRENT_TO_CACHE,
        CACHE_TO_CURRENT,
        ONLY_CURRENT,
    }


    /**
     * The when has no else branch, so a new POLICY value will not compile until it is mapped here.
     */
    fun providersFor(policy: POLICY): ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider> {
        return when (policy) {
            POLICY.CURRENT_TO_CACHE -> this.currentToCache
            POLICY.CACHE_TO_CURRENT -> this.cacheToCurrent
            POLICY.ONLY_CURRENT -> this.onlyCurrent
        }
    }
}
