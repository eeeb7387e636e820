package `in`.miberel.gandalf.features.hyperlocal.returns.return_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.m3.o
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.returns.models.OrderListData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReturnsListViewModel : ViewModel() {
    val emptyState = SingleLiveEvent<Boolean>()
    val messages = MutableLiveData<String?>()
    val loading = SingleLiveEvent<Boolean>()
    val orders = MutableLiveData<Any?>()

    fun fetchReturnOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.o(true)

            val result =
                enqueueRoutine { h.a.s().getReturnOrders() }

            when (result) {
                is Result.Error -> {
                    // On error no orders are posted, so any list already shown stays on screen.
                    loading.o(false)
                    emptyState.o(true)
                }

                is Result.Success<*> -> {
                    loading.o(false)
                    // Orders are posted before the empty check, so an empty result still replaces
                    // the previous list.
                    orders.o(result.data)
                    com.microsoft.clarity.ti.RiderPreferences.B()
                        .h2((result.data as OrderListData.ReturnOrderListData).rts_order_list.size)
                    if ((result.data as OrderListData.ReturnOrderListData).rts_order_list.isEmpty()) {
                        messages.o(n.Na.getStringRes())
                        // emptyState is set back to false below when a later fetch returns orders.
                        emptyState.o(true)
                    } else {
                        emptyState.o(false)
                    }
                }
            }
        }

    }

    /**
     * The result is ignored and no refetch follows.
     */
    fun ackRtsOrder(rtsOrderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            h.a.s().mqttAckForRTSOrder(rtsOrderId)
        }
    }
}
