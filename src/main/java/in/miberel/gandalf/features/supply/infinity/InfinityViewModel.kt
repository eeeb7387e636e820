package `in`.miberel.gandalf.features.supply.infinity

import com.microsoft.clarity.Zq.f
import com.microsoft.clarity.Zq.P
import com.microsoft.clarity.Zq.T
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.m3.m
import com.microsoft.clarity.m3.t
import com.microsoft.clarity.m3.u
import com.microsoft.clarity.m3.o
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.infinity.models.InfinityDataResponse
import `in`.miberel.gandalf.features.supply.infinity.models.InfinityItemData

class InfinityViewModel : t() {
    val emptyState = SingleLiveEvent<Boolean>()
    val spareData = m<Any>()
    val loading = SingleLiveEvent<Boolean>()
    val bannerData = m<List<InfinityItemData>>()
    val actionData = m<List<InfinityItemData>>()
    val quickAccessData = m<List<InfinityItemData>>()
    val autoSwitch = m<Boolean>()
    val refreshing = m<Boolean>()

    fun hasData() : Boolean{
        // True if any of the three lists holds an item; null and empty count alike.
        return !(bannerData.f().isNullOrEmpty() && actionData.f().isNullOrEmpty() && quickAccessData.f().isNullOrEmpty())
    }

    fun getData(){
        f.d(u.a(this@InfinityViewModel), T.IO) {
            if(hasData())
                // Raised only when a list already holds items, so a first load leaves it unset.
                loading.o(true)
            when(val result = enqueueRoutine{ com.microsoft.clarity.Tm.f.a.v().getInfinityData("action,banner,quick_access") }){
                is Result.Error -> {
                    loading.o(false)
                    refreshing.o(false)
                    // Marks the state empty even when earlier lists are still held.
                    emptyState.o(true)
                }
                is Result.Success -> {
                    var count = 0
                    loading.o(false)
                    refreshing.o(false)
                    val infinityData = result.data as InfinityDataResponse
                    infinityData.apply {
                        // A null list keeps the held value; an empty one replaces it. count sums
                        // non-null sizes: 2 banners, 0 actions and null quick access give 2, so
                        // not empty.
                        bannerData?.let {
                            count += it.size
                            this@InfinityViewModel.bannerData.o(it)
                        }
                        actionData?.let {
                            count += it.size
                            this@InfinityViewModel.actionData.o(it)
                        }
                        quickAccessData?.let {
                            count += it.size
                            this@InfinityViewModel.quickAccessData.o(it)
                        }
                    }
                    if(count == 0)
                        emptyState.o(true)
                    else
                        emptyState.o(false)
                }
            }
        }
    }

    fun switchBanner() {
        f.d(u.a(this@InfinityViewModel), T.IO){
            P.a(3000)
            // Only ever set true here; nothing in this class resets it.
            autoSwitch.o(true)
        }
    }
}
