/*
 * Screen states for the in-progress tab: Initial, or OrderDataUpdate carrying a non-empty merged
 * order list.
 */
package com.miberel.gandalf.ecom.home.features.tabs.inprogress

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData

sealed class OrdersDataUiState {

    object Initial: OrdersDataUiState()

    @Keep
    data class OrderDataUpdate(val ordersList: ArrayList<EcomOrderUpdateData>): OrdersDataUiState()
}
