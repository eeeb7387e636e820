/*
 * Loads forward and reverse orders from the Room database on the IO dispatcher, merges them with
 * the inherited conversion under the label "Completed", and posts the result for the fragment. It
 * also sends scroll-to-top signals through a shared flow after a short delay.
 */
package com.miberel.gandalf.ecom.home.features.tabs.completed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.livedata.SingleLiveEvent
import com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel
import `in`.miberel.gandalf.database.RoomDb
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * getDatabase and convertForwardAndReverseOrders come from EcomHomeViewModel, which receives the
 * same RoomDb.
 */
class EcomCompletedOrdersViewModel @Inject constructor(roomDb: RoomDb) :
    EcomHomeViewModel(roomDb) {

    // LiveData to update the list
    private var resultsLiveData = MutableLiveData<ArrayList<com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData>>()

    // LiveData for Empty State visibility
    private val emptyStateLiveData = SingleLiveEvent<Boolean>()
    /**
     * It has no replay or buffer, so an emission made while nothing collects, such as when the
     * fragment's view is gone, is lost.
     */
    private var smoothScrollFlow = MutableSharedFlow<Boolean>()


    // Getters for the Fragment to observe
    fun getResultsLiveData() = resultsLiveData

    fun getEmptyStateLiveData() = emptyStateLiveData

    fun getSmoothScrollFlow() = smoothScrollFlow

    fun getCompletedData() {
        // The two queries run one after the other on the IO dispatcher. postValue is needed off
        // the main thread, and if several posts land before the main thread runs, only the last
        // value is delivered.
        viewModelScope.launch(Dispatchers.IO) {
            val forwardOrders = getDatabase().getForwardOrders().toList()
            val reverseOrders = getDatabase().getReverseOrders().toList()
            // Convert both lists using the shared logic in EcomHomeViewModel
            resultsLiveData.postValue(
                convertForwardAndReverseOrders(
                    forwardOrders,
                    reverseOrders,
                    "Completed"
                )
            )
        }
    }

    // Emits a smooth scroll request after a 200ms delay
    fun smoothScrollAfterDelay() {
        // Each call starts its own coroutine, so three quick calls produce three separate
        // emissions, each 200 ms after its own call.
        viewModelScope.launch(Dispatchers.Main) {
            delay(200)
            smoothScrollFlow.emit(true)
        }
    }


}
