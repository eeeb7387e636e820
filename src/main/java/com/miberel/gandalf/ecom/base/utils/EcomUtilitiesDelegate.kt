package com.miberel.gandalf.ecom.base.utils

import androidx.lifecycle.MutableLiveData
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.CoroutineScope

/**
 * What a view model offers for an order's NC-IVR state, done through [EcomUtilitiesDelegateImpl]:
 * the IVR start time read for an AWB, reading it, and removing the AWB from the NC table.
 */
interface EcomUtilitiesDelegate {
    fun getUtilitiesData(): MutableLiveData<Long?>
    fun fetchAwbDetails(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb)
    fun deleteOrderFromNcTable(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb)
}
