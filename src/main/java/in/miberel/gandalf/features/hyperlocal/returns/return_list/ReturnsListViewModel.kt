/*
 * Loads return orders on IO coroutines tied to the view model and publishes them through four
 * LiveData fields with postValue. That lets the fragment receive them on the main thread. It also
 * records the order count in RiderPreferences and sends order acknowledgements.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.return_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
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
            // loading goes true before the request and back to false in both result branches.
            loading.postValue(true)

            val result =
                enqueueRoutine { h.a.s().getReturnOrders() }

            when (result) {
                is Result.Error -> {
                    // Errors show the empty state but post no message, so no toast appears.
                    loading.postValue(false)
                    emptyState.postValue(true)
                }

                is Result.Success<*> -> {
                    loading.postValue(false)
                    orders.postValue(result.data)
                    // The count is stored before the emptiness check, so 0 is recorded too.
                    com.microsoft.clarity.ti.RiderPreferences.B()
                        .h2((result.data as OrderListData.ReturnOrderListData).rts_order_list.size)
                    if ((result.data as OrderListData.ReturnOrderListData).rts_order_list.isEmpty()) {
                        messages.postValue(n.Na.getStringRes())
                        // emptyState is set back to false below when a later fetch returns orders.
                        emptyState.postValue(true)
                    } else {
                        emptyState.postValue(false)
                    }
                }
            }
        }

    }

    /**
     * Fire-and-forget: the acknowledgement result is ignored and no LiveData changes.
     */
    fun ackRtsOrder(rtsOrderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            h.a.s().mqttAckForRTSOrder(rtsOrderId)
        }
    }
}
