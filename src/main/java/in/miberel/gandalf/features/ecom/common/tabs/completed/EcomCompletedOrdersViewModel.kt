/*
 * Reads all forward and reverse orders from the Room database on a background dispatcher, merges
 * them under "Completed" and posts the result to completedData. smoothScrollAfterDelay waits, then
 * emits on scrollTrigger for the fragment to scroll.
 */
package `in`.miberel.gandalf.features.ecom.common.tabs.completed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EcomCompletedOrdersViewModel : EcomHomeViewModel() {
    val completedData = MutableLiveData<ArrayList<Any>>()
    /**
     * With no replay or buffer, an emission is dropped when nothing collects it.
     */
    val scrollTrigger = MutableSharedFlow<Boolean>()
    fun fetchCompletedData() {
        viewModelScope.launch(Dispatchers.Default) {
            val forwardOrders = roomDb.forwardOrderDao().getAll()

            val reverseOrders = roomDb.reverseOrderDao().getAll()
            val completedList = convertForwardAndReverseOrders(forwardOrders, reverseOrders, "Completed")
            // postValue is used because this runs off the main thread.
            completedData.postValue(completedList)
        }
    }

    fun smoothScrollAfterDelay() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(200)
            scrollTrigger.emit(true)
        }
    }
}
