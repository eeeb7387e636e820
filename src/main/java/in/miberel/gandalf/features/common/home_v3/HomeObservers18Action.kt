/*
 * Suspending handler for an online flag. When the flag is true, it emits ONLINE into the duty view
 * model's state flow; false and null do nothing.
 */
package `in`.miberel.gandalf.features.common.home_v3

internal class HomeObservers18Action(private val fragment: HomeFragment) :
    suspend (Boolean?) -> Unit {
    override suspend fun invoke(isOnline: Boolean?) {
        if (isOnline == true) {
            val dutyViewModel =
                fragment.dutyViewModel
            dutyViewModel.getDutyStateFlow().emit(DutyViewModel.DutyState.ONLINE)
        }
    }
}
