/*
 * Loads an order's return reasons on the IO dispatcher and publishes them through LiveData.
 * fetchReturnReasonList raises the loading flag, runs the request through enqueueRoutine, posts
 * the list or null, then lowers the flag; observers use the two getters.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.SkuEditDelivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.microsoft.clarity.Tm.h
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkuEditDeliveryViewModel : ViewModel() {

    private val returnReasonLiveData = MutableLiveData<ArrayList<String>?>()
    private val isLoading = MutableLiveData<Boolean>()

    fun fetchReturnReasonList(orderId: Int) {

        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = enqueueRoutine { h.s().getReturnReasons(orderId) }) {
                is Result.Error -> {
                    // A failed request posts null, so observers must treat null as failure rather
                    // than an empty list.
                    returnReasonLiveData.postValue(null)
                }

                is Result.Success -> {
                    val returnReasonList = ReturnReasonData(
                        result.data.also {
                            // Changes the returned list itself, so a response of two reasons
                            // becomes three entries with the prompt first.
                            it.add(0, "Choose a return reason")
                        }
                    )
                    returnReasonLiveData.postValue(returnReasonList.reasonList)
                }
            }
            // Runs after either result branch, so the flag clears on success and on Result.Error.
            isLoading.postValue(false)
        }
    }

    fun getReturnReasonList(): MutableLiveData<ArrayList<String>?> {
        return returnReasonLiveData
    }

    fun getIsLoading(): MutableLiveData<Boolean> {
        return isLoading
    }
}
