/*
 * Suspends while fetching the masked call numbers for a delivery, identified only by its order ID.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes

suspend fun fetchDeliveryCallMaskingNumbers(orderId: Long): CallMaskingRes =
        EcomApiProvider.INSTANCE.getEcomApi()
                .getDeliveryCallMaskingNumbersAsync(orderId)
