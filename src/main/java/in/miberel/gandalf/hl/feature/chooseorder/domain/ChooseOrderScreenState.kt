package `in`.miberel.gandalf.hl.feature.chooseorder.domain

import `in`.miberel.gandalf.hl.feature.chooseorder.model.ChooseOrderPlanDetails

sealed class ChooseOrderScreenState {
    data object Empty : ChooseOrderScreenState()
    /**
     * isLoading is a var, so changing it in place also changes this state's equals and hashCode.
     */
    data class Unsubscribed(
        val dayOrdersAvailable: Int,
        val weekOrdersAvailable: Int,
        val planDetails: String,
        var isLoading: Boolean,
    ) : ChooseOrderScreenState()

    data class ZeroOrdersAllowed(val planDetails: ChooseOrderPlanDetails) :
        ChooseOrderScreenState()
}
