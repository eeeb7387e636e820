/*
 * Suspends while fetching forward orders for seller delivery, sending the stored rider ID with the
 * caller's request data. It makes the same API call as fetchCustomerDeliveryData.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.prefs.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.EcomFwdOrdersResData
import com.miberel.gandalf.ecom.core.data.common.EcomOrderReqData

suspend fun fetchSellerDeliveryData(reqData: EcomOrderReqData): EcomFwdOrdersResData {
    val api = EcomApiProvider.INSTANCE.getEcomApi()
    val riderId = RiderPreferences.getInstance().getRiderId()
    return api.getEcomFwdOrderDataAsync(riderId, reqData)
}
