package com.microsoft.clarity.orders

import com.microsoft.clarity.ti.RiderPreferences

/** The rider's running orders: the trip ids the preferences hold. */
object ActiveOrders {
    @JvmStatic
    fun getCount(): Int = RiderPreferences.B().G0()?.size ?: 0
}
