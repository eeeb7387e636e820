/*
 * Sealed screen states for choosing orders: empty, unsubscribed with day and week counts and plan
 * text, or zero orders with full plan details.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.domain

import `in`.miberel.gandalf.hl.feature.chooseorder.model.ChooseOrderPlanDetails

sealed class ChooseOrderScreenState {
    data object ChooseOrderEmptyScreenState : ChooseOrderScreenState()
    /**
     * isLoading is a var, so it can change in place, and equality and hashCode read its current
     * value.
     */
    data class ChooseOrderUnsubscribedScreenState(
        val dayOrdersAvailable: Int,
        val weekOrdersAvailable: Int,
        val planDetails: String,
        var isLoading: Boolean,
    ) : ChooseOrderScreenState()

    data class ChooseOrderZeroOrdersScreenState(val planDetails: ChooseOrderPlanDetails) :
        ChooseOrderScreenState()
}
