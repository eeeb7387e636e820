package com.microsoft.clarity.qj

/** Duty-status predicates on the rider's count of orders in hand. */
object DutyStatus {
    /** Orders in hand: the rider stays on duty. */
    @JvmStatic
    fun a(orderCount: Int): Boolean = orderCount > 0

    /** No orders in hand: the rider may go off duty. */
    @JvmStatic
    fun b(orderCount: Int): Boolean = orderCount <= 0

    // The same checks under the names DutyManager calls them by (DutyStateUtils).
    @JvmStatic
    fun canStayOnDuty(orderCount: Int): Boolean = a(orderCount)

    @JvmStatic
    fun canGoOffDuty(orderCount: Int): Boolean = b(orderCount)
}
