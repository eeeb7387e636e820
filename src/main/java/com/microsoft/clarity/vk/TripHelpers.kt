package com.microsoft.clarity.vk

import `in`.miberel.gandalf.database.tables.TripOrderData

/** Hyperlocal trip helpers. */
object TripHelpers {
    /** The trip with every order in it moved to [orderStatus] (3 accepted, 4 picked up). */
    @JvmStatic
    fun b(trip: TripOrderData?, orderStatus: Int): TripOrderData {
        trip!!.orderList?.forEach { it.orderStatus = orderStatus }
        return trip
    }
}
