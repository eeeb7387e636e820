/*
 * Loads the rejected tab's orders and publishes them as a state flow, plus a delayed scroll
 * signal. getRejectedData filters the reporting records by the rejected statuses and merges them
 * with a place-address list under the "Rejected" label. It emits Initial when nothing results,
 * otherwise the list. It uses the rejected package's own OrdersDataUiState, not the in-progress
 * one.
 */
package com.miberel.gandalf.ecom.home.features.tabs.rejected

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.Ci.revOrdersWithStatus
import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel
import `in`.miberel.gandalf.database.RoomDb
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EcomRejectedOrdersViewModel @Inject constructor(roomDb: RoomDb) : EcomHomeViewModel(roomDb) {
    private val eventFlow = SingleLiveEvent<Boolean>()
    private var scrollEvents = MutableSharedFlow<Boolean>()
    private val mutableUiState = MutableStateFlow<OrdersDataUiState>(OrdersDataUiState.Initial)
    private val uiState: StateFlow<OrdersDataUiState> = mutableUiState

    fun getEventFlow(): SingleLiveEvent<Boolean> {
        return this.eventFlow
    }

    fun getUiState(): StateFlow<OrdersDataUiState> {
        return this.uiState
    }

    fun getRejectedData() {
        // Unlike the in-progress tab, the database reads here run on Dispatchers.Default rather
        // than IO.
        this.viewModelScope.launch(Dispatchers.Default) {
            val placeAddressList = this@EcomRejectedOrdersViewModel.database.getPlaceAddressDao().g()
            // The status set comes from EcomRevOrderData.getRejectedStatuses and is passed to the
            // imported revOrdersWithStatus extension on the reporting DAO.
            val reportingList = this@EcomRejectedOrdersViewModel.database.getReportingDao().revOrdersWithStatus(com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData.getRejectedStatuses())
            val ordersList: ArrayList<EcomOrderUpdateData> = convertForwardAndReverseOrders(placeAddressList, reportingList, "Rejected")
            // As in the in-progress tab, an empty result emits Initial, so the screen cannot tell
            // a finished empty load from the start state.
            if (ordersList.isEmpty()) {
                mutableUiState.emit(OrdersDataUiState.Initial)
            } else {
                mutableUiState.emit(OrdersDataUiState.OrderDataUpdate(ordersList))
            }
        }
    }

    fun getScrollEvents(): MutableSharedFlow<Boolean> {
        return this.scrollEvents
    }

    /**
     * Emits true 200 ms after the call; several quick calls each launch their own coroutine and
     * each emits once.
     */
    fun smoothScrollAfterDelay() {
        this.viewModelScope.launch(Dispatchers.IO) {
            delay(200)
            this@EcomRejectedOrdersViewModel.getScrollEvents().emit(true)
        }
    }
}
