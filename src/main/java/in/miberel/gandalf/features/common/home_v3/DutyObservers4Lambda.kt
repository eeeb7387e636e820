/*
 * Passes each duty state straight to the fragment's handleDutyState, doing nothing else.
 */
package `in`.miberel.gandalf.features.common.home_v3

internal class DutyObservers4Lambda(private val fragment: HomeFragment) {
    suspend fun invokeSuspend(data: DutyViewModel.DutyState) {
        fragment.handleDutyState(data)
    }
}
