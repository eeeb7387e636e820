/*
 * Suspends while fetching the full details of one forward order, looked up by its numeric order
 * ID.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.microsoft.clarity.network.EcomApiProvider
import com.miberel.gandalf.ecom.core.data.common.FwdUpdateOrderData

suspend fun fetchForwardOrderDetail(orderId: Long): FwdUpdateOrderData =
        EcomApiProvider.INSTANCE.getEcomApi()
                .getEcomFwdOrderDetailAsync(orderId)
