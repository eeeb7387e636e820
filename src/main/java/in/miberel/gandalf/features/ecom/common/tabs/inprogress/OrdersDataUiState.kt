package `in`.miberel.gandalf.features.ecom.common.tabs.inprogress

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderUpdateData

/**
 * Sealed class for ui state updates observed
 * by ui of in-progress tab of ecom
 */
sealed class OrdersDataUiState {

    @Keep
    data class OrderDataUpdate(val ordersList: ArrayList<EcomOrderUpdateData>) : OrdersDataUiState()

    object Empty : OrdersDataUiState()
}
