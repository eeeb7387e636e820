/*
 * Base ViewModel for ecom screens that keeps shared LiveData for remark lists, messages and
 * status, and reads or writes the local Room database. The NC-table methods run on the IO
 * dispatcher and report back only through LiveData, so observers get results asynchronously.
 * Remark lists come either from the cached remark collection or from the server. A successful
 * server fetch replaces the cache before returning. Both remark sources share the same integer
 * type codes for choosing a list.
 */
package `in`.miberel.gandalf.features.ecom.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedAPICall
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.models.EcomRemarkCollection
import `in`.miberel.gandalf.features.ecom.common.models.RemarksListData
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class EcomBaseViewModel : ViewModel() {
    val roomDb: RoomDb by lazy { RoomDb.getInstance() }
    val remarks = MutableLiveData<ArrayList<String>>()
    val remarksUpdate = MutableLiveData<Any>()

    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val status = MutableLiveData<Any>()
    /**
     * Written with postValue because the DAO read runs off the main thread; exposed read-only
     * through ivrStartTime, which is the same object.
     */
    private var ivrStartTimeLiveData= MutableLiveData<Long>()

    fun deleteOrderFromNCTable(awbNumber:String){
        viewModelScope.launch (Dispatchers.IO){
            RoomDb.getInstance().ncDao().deleteOrder(awbNumber)
        }
    }

    fun getNCIvrStartTimeFromDb(awbNumber: String){
        viewModelScope.launch (Dispatchers.IO){
            val data = RoomDb.getInstance().ncDao().getIvrStartTime(awbNumber)
            // Each call posts one value; several quick calls may be merged so observers see only
            // the latest.
            ivrStartTimeLiveData.postValue(data)
        }
    }

    val ivrStartTime= ivrStartTimeLiveData
    /**
     * Type 1 selects customer delivery, 2 seller pickup and 3 seller delivery remarks; any other
     * type, or no cached collection, yields an empty list.
     */
    suspend fun getRemarksDataFromDb(type: Int): ArrayList<String> {
        val arrayList = ArrayList<String>()
        val data = roomDb.remarksDao().getRemarkCollection()
        data?.remarksListData?.let {
            when (type) {
                2 -> {
                    arrayList.addAll(it.sellerPickupRemarks)
                }
                3 -> {
                    arrayList.addAll(it.sellerDeliveryRemarks)
                }
                1 -> {
                    arrayList.addAll(it.customerDeliveryRemarks)
                }
            }
        }
        return arrayList
    }

    suspend fun getRemarksDataFromServer(type: Int): ArrayList<String> {
        val arrayList = ArrayList<String>()
        val apiResponse = resultBasedAPICall {
            ECOMAPIService.ecomApiAlternate.getUndeliveredStatusChangeRemarksAsync(true)
        }
        when (apiResponse) {
            is Result.Success -> {
                val data = apiResponse.data
                data.let {
                    val roomDao = RoomDb.getInstance().remarksDao()
                    // Clearing first leaves just the fresh collection, stamped with the fetch
                    // time, in the table.
                    roomDao.clearRemarks()
                    val remarkCollection = EcomRemarkCollection(data, System.currentTimeMillis())
                    roomDao.insertRemarks(remarkCollection)
                    when (type) {
                        2 -> {
                            arrayList.addAll(it.sellerPickupRemarks)
                        }
                        3 -> {
                            arrayList.addAll(it.sellerDeliveryRemarks)
                        }
                        1 -> {
                            arrayList.addAll(it.customerDeliveryRemarks)
                        }
                    }
                }
            }
            is Result.Error -> {
                // On failure the returned list stays empty, so callers tell failure from no
                // remarks only through errorMessage.
                errorMessage.postValue(apiResponse.errorMessage)
            }
        }
        return arrayList
    }
}
