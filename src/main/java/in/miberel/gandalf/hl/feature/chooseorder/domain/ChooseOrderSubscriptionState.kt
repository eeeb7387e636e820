/*
 * Subscription state: either empty, or a held subscription with optional days left, extend
 * permission, free flag and amount.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.domain

sealed class ChooseOrderSubscriptionState {
    data object ChooseOrderEmptySubscriptionState : ChooseOrderSubscriptionState()
    data class HasSubscriptionState(
        val endsInDays: Int?,
        val allowExtend: Boolean,
        val isFree: Boolean,
        val subscriptionAmount: Int,
    ) : ChooseOrderSubscriptionState()
}
