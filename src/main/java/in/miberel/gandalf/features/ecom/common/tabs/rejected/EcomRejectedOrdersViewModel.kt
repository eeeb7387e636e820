/*
 * Builds the rejected-orders tab's list by converting forward and reverse orders from the
 * inherited repository, then keeping those matching "Rejected" via convertForwardAndReverseOrders.
 * The result is published through ordersState. A separate delayed signal on scrollSignal tells the
 * list when to scroll.
 */
package `in`.miberel.gandalf.features.ecom.common.tabs.rejected

import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import orders.EcomRevOrderDao
import orders.ForwardOrderDao

class EcomRejectedOrdersViewModel: EcomHomeViewModel() {

    /**
     * With the default settings, an emit made while nobody collects is dropped.
     */
    var scrollSignal = MutableSharedFlow<Boolean>()

    private val mutableOrdersState = MutableStateFlow<OrdersDataUiState>(OrdersDataUiState.Idle)
    val ordersState: StateFlow<OrdersDataUiState> = mutableOrdersState

    fun getRejectedData() {
        // Work runs off the main thread; StateFlow emission is safe from any dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            val forwardOrders = ForwardOrderDao.toOrderUpdateList(getRepository().getForwardOrders())
            val reverseOrders = EcomRevOrderDao.toOrderUpdateList(getRepository().getReverseOrders())

            val filteredList = convertForwardAndReverseOrders(forwardOrders, reverseOrders, "Rejected")

            // An empty result maps back to Idle, the same as the initial state.
            if (filteredList.isEmpty()) {
                mutableOrdersState.emit(OrdersDataUiState.Idle)
            } else {
                mutableOrdersState.emit(OrdersDataUiState.OrderDataUpdate(filteredList))
            }
        }
    }

    fun smoothScrollAfterDelay() {
        viewModelScope.launch(Dispatchers.IO) {
            // The scroll is signalled 200 ms after the call.
            delay(200)
            scrollSignal.emit(true)
        }
    }
}
