/*
 * Suspends while fetching forward orders for the current rider, sending the rider ID read from
 * preferences on each call along with the caller's request data. It makes the same API call as
 * fetchSellerDeliveryData, so only reqData sets the two apart.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.prefs.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.EcomFwdOrdersResData
import com.miberel.gandalf.ecom.core.data.common.EcomOrderReqData

suspend fun fetchCustomerDeliveryData(reqData: EcomOrderReqData): EcomFwdOrdersResData {
    val api = EcomApiProvider.INSTANCE.getEcomApi()
    val riderId = RiderPreferences.getInstance().getRiderId()
    return api.getEcomFwdOrderDataAsync(riderId, reqData)
}
