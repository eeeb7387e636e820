package com.microsoft.clarity.Dk

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.Tm.h as Api
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.ApbTransactionViewModel
import org.json.JSONObject

/** DepositCenterListViewModel: the deposit centres near a location. */
class DepositCenterListViewModel : ApbTransactionViewModel() {

    private val storeList = MutableLiveData<DepositCenterData.StoreList?>()
    private val stores = MutableLiveData<List<DepositCenterData.DepositLocation>?>()

    init {
        storeList.observeForever { stores.value = it?.storesList }
    }

    fun g(location: Location) {
        loading.value = true
        val body = JSONObject().put("latitude", location.latitude).put("longitude", location.longitude)
        Api.s().getListOfStores(RiderPreferences.B().w0(), jsonBody(body)).enqueue(callback(storeList))
    }

    fun h(): LiveData<List<DepositCenterData.DepositLocation>?> = stores
    fun j(): LiveData<Boolean> = loading
}
