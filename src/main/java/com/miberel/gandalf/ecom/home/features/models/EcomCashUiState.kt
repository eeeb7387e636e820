/*
 * Sealed UI state for the cash view: EmptyState when there is nothing to show, or CashDetails
 * wrapping the loaded EcomCashDetailsData.
 */
package com.miberel.gandalf.ecom.home.features.models

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.common.EcomCashDetailsData

sealed class EcomCashUiState {

    object EmptyState : EcomCashUiState()

    @Keep
    data class CashDetails(val data: EcomCashDetailsData) : EcomCashUiState()
}
