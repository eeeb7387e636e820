package com.microsoft.clarity.orders

import com.microsoft.clarity.ti.c

/** The rider's running orders: the trip ids the preferences hold. */
object ActiveOrders {
    @JvmStatic
    fun getCount(): Int = c.B().G0()?.size ?: 0
}
