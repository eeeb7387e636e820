/*
 * Suspends while fetching reverse (pickup) orders for the current rider. It reads the stored rider
 * ID on each call and sends it with the caller's request data to the reverse-order API call.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.prefs.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.EcomOrderReqData
import com.miberel.gandalf.ecom.core.data.common.EcomRevOrdersResData

suspend fun fetchCustomerPickupData(reqData: EcomOrderReqData): EcomRevOrdersResData {
    val api = EcomApiProvider.INSTANCE.getEcomApi()
    val riderId = RiderPreferences.getInstance().getRiderId()
    return api.getEcomRevOrderDataAsync(riderId, reqData)
}
