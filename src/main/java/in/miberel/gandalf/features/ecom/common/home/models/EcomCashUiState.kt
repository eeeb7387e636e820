/*
 * Gives the cash section one of two states: loaded details wrapping the data object, or an empty
 * state with no data.
 */
package `in`.miberel.gandalf.features.ecom.common.home.models

import androidx.annotation.Keep

sealed class EcomCashUiState {
    @Keep
    data class CashDetails(val data: EcomCashDetailsData) : EcomCashUiState()

    object EmptyState : EcomCashUiState()
}
