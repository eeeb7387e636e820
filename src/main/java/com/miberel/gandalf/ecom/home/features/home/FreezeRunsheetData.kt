/*
 * Suspends while asking the server to freeze the current rider's runsheet. It sends only the
 * stored rider ID and returns the server's response message.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.microsoft.clarity.prefs.RiderPreferences
import com.miberel.gandalf.ecom.core.data.common.ResponseMessageData

suspend fun freezeRunsheetData(): ResponseMessageData {
    val api = EcomApiProvider.INSTANCE.getEcomApi()
    val riderId = RiderPreferences.getInstance().getRiderId()
    return api.freezeRunsheetDataAsync(riderId)
}
