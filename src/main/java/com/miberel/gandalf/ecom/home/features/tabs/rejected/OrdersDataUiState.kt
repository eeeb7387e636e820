/*
 * Same two states as the in-progress tab's class, but a separate type, so values from the two tabs
 * do not mix.
 */
package com.miberel.gandalf.ecom.home.features.tabs.rejected

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData

sealed class OrdersDataUiState {

    object Initial : OrdersDataUiState()

    @Keep
    data class OrderDataUpdate(val ordersList: ArrayList<EcomOrderUpdateData>) : OrdersDataUiState()
}
