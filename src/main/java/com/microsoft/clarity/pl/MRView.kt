package com.microsoft.clarity.pl

import java.util.ArrayList

/** The milk-run screen (MRFragment) as its presenter talks to it. */
interface MRView {
    /** The accept call ended: [isSuccess] with the milk run [maxOrderId] to open (0: none named). */
    fun P0(isSuccess: Boolean, maxOrderId: Int)

    /** The accept button may be used again. */
    fun T(status: Boolean)

    /** Shows [message] to the rider. */
    fun a(message: String?)

    /** The accepted milk runs' orders are to be fetched. */
    fun e1(milkRunIds: ArrayList<*>?, addedOrdersCount: Int, removedOrdersCount: Int, remainingOrders: Int)

    /** Shows the texts of the milk runs that changed. */
    fun o1(milkRunValues: ArrayList<*>?)
}
