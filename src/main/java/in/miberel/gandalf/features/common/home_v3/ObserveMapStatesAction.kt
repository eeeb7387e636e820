/*
 * Collects the map view model's state stream with a MapStateCollector bound to this fragment and
 * the given scope, and suspends for as long as collection runs.
 */
package `in`.miberel.gandalf.features.common.home_v3

import kotlinx.coroutines.CoroutineScope

internal class ObserveMapStatesAction(private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getMapViewModel().getMapStates().collect(MapStateCollector(fragment, scope))
    }
}
