package com.microsoft.clarity.Xk

import `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportOptionsBottomSheet

/** The order support sheet (the older support flow) for one order in its current status. */
object OrderSupportSheets {
    @JvmStatic
    fun a(orderId: String, status: Int, chainId: Int): RiderSupportOptionsBottomSheet =
        RiderSupportOptionsBottomSheet.newInstance(orderId, status, chainId)
}
