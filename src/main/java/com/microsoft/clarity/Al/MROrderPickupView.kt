package com.microsoft.clarity.Al

/** The milk-run pickup screen (MROrderPickupFragment) as its presenter talks to it. */
interface MROrderPickupView {
    /** The orders of milk run [milkRunId] were collected (0: go back). */
    fun f0(milkRunId: Int)

    /** A short message to the rider. */
    fun a0(toastMessage: String?)

    /** Shows ([show]) the distance still to go. */
    fun p0(show: Boolean, distance: Float)

    /** Shows ([show]) or hides the message banner with [message]. */
    fun k(show: Boolean, message: String?)

    /** The screen's title line. */
    fun j(reason: String?)

    /** The collect call ended: [isOrderDetailsUpdated] when the orders were collected. */
    fun k1(isOrderDetailsUpdated: Boolean)
}
