/*
 * Idle covers both the initial state and the state where no rejected orders exist; OrderDataUpdate
 * carries the filtered rows.
 */
package `in`.miberel.gandalf.features.ecom.common.tabs.rejected

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderUpdateData

sealed class OrdersDataUiState {
    @Keep
    data class OrderDataUpdate(
        val ordersList: ArrayList<EcomOrderUpdateData>
    ): OrdersDataUiState()

    object Idle: OrdersDataUiState()
}
