/*
 * Suspends while fetching masked call numbers for a pickup. Unlike the delivery variant, it sends
 * a request body built by the caller rather than an order ID.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes

import okhttp3.RequestBody

suspend fun fetchPickupCallMaskingNumbers(requestBody: RequestBody): CallMaskingRes =
        EcomApiProvider.INSTANCE.getEcomApi()
                .getPickupCallMaskingNumbersAsync(requestBody)
