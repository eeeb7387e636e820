/*
 * Suspends while fetching the full details of one reverse order, looked up by its AWB number
 * string.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.miberel.gandalf.ecom.core.data.common.RevUpdateOrderData

suspend fun fetchReverseOrderDetail(awbNumber: String): RevUpdateOrderData =
        EcomApiProvider.INSTANCE.getEcomApi()
                .getEcomRevOrderDetailAsync(awbNumber)
