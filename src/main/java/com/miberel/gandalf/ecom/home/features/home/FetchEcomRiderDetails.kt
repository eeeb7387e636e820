/*
 * Suspends while fetching the ecom details of the current rider, using the rider ID that is read
 * from preferences on each call.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.prefs.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.EcomCommonData

suspend fun fetchEcomRiderDetails(): EcomCommonData {
    val api = EcomApiProvider.INSTANCE.getEcomApi()
    val riderId = RiderPreferences.getInstance().getRiderId()
    return api.getEcomRiderDetailsAsync(riderId)
}
