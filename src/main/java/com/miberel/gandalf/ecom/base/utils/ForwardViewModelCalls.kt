package com.miberel.gandalf.ecom.base.utils

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.CoroutineScope

/*
 * Names the forward view models call on [EcomUtilitiesDelegateImpl] and [EcomFwdOrderData]
 * (ECOMF). They are extensions so they do not clash with the JVM getter of ivrStartTimeSource.
 */

/** Removes the AWB from the NC table (the callers' spelling of deleteOrderFromNCTable). */
fun EcomUtilitiesDelegateImpl.deleteOrderFromNcTable(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) =
    deleteOrderFromNCTable(awbNumber, viewModelScope, roomDb)

/** The live data the stored NC-IVR start time is read through. */
fun EcomUtilitiesDelegateImpl.getIvrStartTimeSource() = ivrStartTimeSource

/** Reads the AWB's NC-IVR start time from the database into [getIvrStartTimeSource]. */
fun EcomUtilitiesDelegateImpl.refreshAwbData(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) =
    getNCIvrStartTimeFromDb(awbNumber, viewModelScope, roomDb)

/** The customer's order id sent with a delivery: the client order id of the order. */
fun EcomFwdOrderData.Companion.getCustomerOrderId(order: EcomFwdOrderData): String? = order.clientOrderId
