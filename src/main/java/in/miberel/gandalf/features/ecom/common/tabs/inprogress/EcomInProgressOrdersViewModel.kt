package `in`.miberel.gandalf.features.ecom.common.tabs.inprogress

import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel class for in-progress tab of ecom
 */
class EcomInProgressOrdersViewModel : EcomHomeViewModel() {

    companion object

    /**
     * StateFlow drops a value equal to the current one, so re-emitting Empty or an equal order
     * list does not notify observers again.
     */
    private val mutableUiState = MutableStateFlow<OrdersDataUiState>(OrdersDataUiState.Empty)
    val uiState = mutableUiState as StateFlow<OrdersDataUiState>

    /**
     * With no replay, a trigger emitted while nothing collects is lost.
     */
    var scrollTrigger = MutableSharedFlow<Boolean>()


    /**
     * Fetches list of in progress and
     * reverse orders and updates the mutable
     * state flow with a list of orders to be shown
     * on UI.
     * */
    fun getInProgressData() {
        viewModelScope.launch(Dispatchers.Default) {
            val fwdData = roomDb.getFwdOrderLiveData().fetch()
            val revData = roomDb.reverseOrderDao().fetch()

            val ordersList =
                convertForwardAndReverseOrders(fwdData, revData, "In-Progress")

            // An empty list becomes Empty, never an update with no orders.
            if (ordersList.isEmpty())
                mutableUiState.emit(OrdersDataUiState.Empty)
            else
                mutableUiState.emit(OrdersDataUiState.OrderDataUpdate(ordersList))
        }
    }

    fun smoothScrollAfterDelay() {
        viewModelScope.launch(Dispatchers.Default) {
            delay(200)
            scrollTrigger.emit(true)
        }
    }
}
