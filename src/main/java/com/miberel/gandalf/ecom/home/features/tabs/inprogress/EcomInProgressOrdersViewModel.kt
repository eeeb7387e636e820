/*
 * Loads the in-progress tab's orders off the main thread and publishes them as a state flow,
 * alongside a separate scroll signal. getInProgressData reads two lists from the database and
 * merges them with the inherited convertForwardAndReverseOrders under the "In-Progress" label. It
 * then emits either Initial or the merged list. smoothScrollAfterDelay sends true on the scroll
 * flow after a short wait.
 */
package com.miberel.gandalf.ecom.home.features.tabs.inprogress

import androidx.lifecycle.viewModelScope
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

class EcomInProgressOrdersViewModel @Inject constructor(roomDb: RoomDb) : EcomHomeViewModel(roomDb) {
    /**
     * Default MutableSharedFlow has no replay or buffer: a value emitted while nothing collects is
     * dropped, otherwise emit suspends until collectors take it.
     */
    private var scrollEvents = MutableSharedFlow<Boolean>()
    /**
     * Starts as Initial, so collectors see Initial until the first load emits; uiState exposes the
     * same flow read-only.
     */
    private val mutableUiState = MutableStateFlow<OrdersDataUiState>(OrdersDataUiState.Initial)
    private val uiState: StateFlow<OrdersDataUiState> = mutableUiState

    fun getUiState(): StateFlow<OrdersDataUiState> {
        return this.uiState
    }

    /**
     * Returns the mutable flow itself, so callers can emit on it as well as collect.
     */
    fun getScrollEvents(): MutableSharedFlow<Boolean> {
        return this.scrollEvents
    }

    fun getInProgressData() {
        this.viewModelScope.launch(Dispatchers.IO) {
            val placeAddressList = this@EcomInProgressOrdersViewModel.database.getPlaceAddressDao().c()
            val reportingList = this@EcomInProgressOrdersViewModel.database.getReportingDao().a()
            // convertForwardAndReverseOrders is inherited from EcomHomeViewModel and gets both
            // lists plus the tab label.
            val ordersList: ArrayList<EcomOrderUpdateData> = convertForwardAndReverseOrders(placeAddressList, reportingList, "In-Progress")
            // An empty merge emits Initial rather than an empty OrderDataUpdate, so Initial stands
            // for both not yet loaded and no orders.
            if (ordersList.isEmpty()) {
                mutableUiState.emit(OrdersDataUiState.Initial)
            } else {
                mutableUiState.emit(OrdersDataUiState.OrderDataUpdate(ordersList))
            }
        }
    }

    fun smoothScrollAfterDelay() {
        this.viewModelScope.launch(Dispatchers.IO) {
            // The 200 ms wait runs in viewModelScope, so clearing the view model before it ends
            // cancels the emit.
            delay(200)
            this@EcomInProgressOrdersViewModel.getScrollEvents().emit(true)
        }
    }
}
