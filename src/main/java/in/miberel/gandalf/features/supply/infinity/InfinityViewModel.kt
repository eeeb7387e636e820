/*
 * Loads the banner, action and quick access sections in one background request and posts each to
 * its own LiveData, along with loading, refresh and empty-state flags. getData runs on
 * Dispatchers.IO, so it posts every value with postValue. switchBanner separately schedules a
 * delayed auto-switch and keeps only one pending job in switchJob. Both coroutines run in
 * viewModelScope and end when the ViewModel is cleared.
 */
package `in`.miberel.gandalf.features.supply.infinity

import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.infinity.models.InfinityDataResponse
import `in`.miberel.gandalf.features.supply.infinity.models.InfinityItemData

class InfinityViewModel : ViewModel() {
    val emptyState = SingleLiveEvent<Boolean>()
    val spareData = MutableLiveData<Any>()
    val loading = SingleLiveEvent<Boolean>()
    val bannerData = MutableLiveData<List<InfinityItemData>>()
    val actionData = MutableLiveData<List<InfinityItemData>>()
    val quickAccessData = MutableLiveData<List<InfinityItemData>>()
    val autoSwitch = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Holds the pending banner switch so the next switchBanner call can cancel it before it starts
     * another.
     */
    private var switchJob: Job? = null

    /**
     * True when any of the three holders yields a non-empty list through f(); false only if all
     * three are null or empty.
     */
    fun hasData() : Boolean{
        return !(bannerData.f().isNullOrEmpty() && actionData.f().isNullOrEmpty() && quickAccessData.f().isNullOrEmpty())
    }

    fun getData(){
        this@InfinityViewModel.viewModelScope.launch(Dispatchers.IO) {
            if(hasData())
                loading.postValue(true)
            when(val result = enqueueRoutine{ com.microsoft.clarity.Tm.f.a.v().getInfinityData("action,banner,quick_access") }){
                is Result.Error -> {
                    loading.postValue(false)
                    refreshing.postValue(false)
                    emptyState.postValue(true)
                }
                is Result.Success -> {
                    // count adds up the sizes of the non-null lists: 2 banners, 0 actions and null
                    // quick access give 2, so the empty state is hidden.
                    var count = 0
                    loading.postValue(false)
                    refreshing.postValue(false)
                    val infinityData = result.data as InfinityDataResponse
                    // Inside apply the bare names refer to the response's lists, so the LiveData
                    // fields need the this@InfinityViewModel qualifier; a null list posts nothing
                    // and the previous value stays.
                    infinityData.apply {
                        bannerData?.let {
                            count += it.size
                            this@InfinityViewModel.bannerData.postValue(it)
                        }
                        actionData?.let {
                            count += it.size
                            this@InfinityViewModel.actionData.postValue(it)
                        }
                        quickAccessData?.let {
                            count += it.size
                            this@InfinityViewModel.quickAccessData.postValue(it)
                        }
                    }
                    if(count == 0)
                        emptyState.postValue(true)
                    else
                        emptyState.postValue(false)
                }
            }
        }
    }

    fun switchBanner() {
        // A new call replaces the pending switch, so redelivered banners start no second loop.
        switchJob?.cancel()
        switchJob = this@InfinityViewModel.viewModelScope.launch(Dispatchers.IO){
            // After a 3000 ms wait, autoSwitch is posted true for observers to act on.
            delay(3000)
            autoSwitch.postValue(true)
        }
    }
}
