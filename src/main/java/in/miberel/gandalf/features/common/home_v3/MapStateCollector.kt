/*
 * Turns each home map state into fragment calls. The loading state marks the map as loading and
 * may refresh markers. The ready state marks the map ready, may load fixed stores, then either
 * passes the state on or refreshes markers.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.wj.HomeMapState
import `in`.miberel.gandalf.utils.extensions.isSessionValid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MapStateCollector(
    val fragment: HomeFragment,
    val scope: CoroutineScope
) : FlowCollector<HomeMapState> {
    override suspend fun emit(value: HomeMapState) {
        when (value) {
            is HomeMapState.b -> {
                // With no map, this branch skips straight to the final afterMapStateHandled call.
                if (fragment.map != null) {
                    fragment.onMapLoading()
                    if (scope.isSessionValid()) {
                        // Markers are refreshed only while the session is valid and the view model
                        // has no online intent.
                        fragment.homeViewModel.takeIf { !it.isOnlineIntent }?.let {
                            fragment.getMapViewModel().refreshMarkers()
                        }
                    }
                }
            }
            is HomeMapState.a_2 -> {
                // Returning here skips afterMapStateHandled, unlike the null-map case in the
                // loading branch.
                fragment.map ?: return
                fragment.onMapReady()
                // Fixed stores are loaded one at a time, in list order, only when this flag is
                // set.
                if (fragment.jobs.getBoolean("IS_FIXED_STORE_MODE_FEATURE_ENABLED")) {
                    val fixedStores = value.a().fixedStores
                    for (store in fixedStores) {
                        fragment.onStoreLoaded(store)
                    }
                }
                // With an online intent, the state goes to onAppUpdateStateChanged instead of a
                // marker refresh.
                if (fragment.homeViewModel.isOnlineIntent) {
                    fragment.onAppUpdateStateChanged(value)
                } else {
                    fragment.getMapViewModel().refreshMarkers()
                }
            }
        }
        fragment.afterMapStateHandled()
    }
}
