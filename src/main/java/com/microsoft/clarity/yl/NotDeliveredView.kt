package com.microsoft.clarity.yl

/** The milk-run not-delivered screen (NotDeliveredFragment) as its presenter talks to it. */
interface NotDeliveredView {
    /** Shows the not-delivered reasons [orders]. */
    fun S0(orders: ArrayList<*>)

    /** Asks to confirm the reason at [position]. */
    fun b1(position: Int)
}
