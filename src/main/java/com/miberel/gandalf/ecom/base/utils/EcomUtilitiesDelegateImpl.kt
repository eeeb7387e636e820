/*
 * Runs seller DAO calls keyed by an AWB number on the IO dispatcher of a scope the caller
 * supplies. The start-time read is published to ivrStartTime with postValue, so observers receive
 * it on the main thread.
 */
package com.miberel.gandalf.ecom.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import `in`.miberel.gandalf.database.RoomDb

class EcomUtilitiesDelegateImpl {

    val ivrStartTime=MutableLiveData<Long?>()
    /**
     * This starts as the same LiveData object, and results always go to ivrStartTime.
     */
    var ivrStartTimeSource=ivrStartTime

    fun deleteOrderFromNCTable(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        viewModelScope.launch(Dispatchers.IO) {
            roomDb.getSellerDao().n(awbNumber)
        }
    }
    fun getNCIvrStartTimeFromDb(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = roomDb.getSellerDao().X(awbNumber)
            ivrStartTime.postValue(startTime)
        }
    }

}
