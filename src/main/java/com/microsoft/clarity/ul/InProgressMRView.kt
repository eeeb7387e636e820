package com.microsoft.clarity.ul

import java.util.ArrayList

/** The in-progress tab of a milk run's order list (InProgressMRFrag) as its presenter talks to it. */
interface InProgressMRView {
    /** Selects order [orderId] in the order list. */
    fun d0(orderId: Int)

    fun a(message: String?)

    /** Back to the collect button (collect mode over). */
    fun F1()

    /** Shows or hides the bottom bar (collect button). */
    fun z0(bottomBarVisible: Boolean)

    /** Shows or hides the cancel text. */
    fun v(flag: Boolean)

    /** Asks the rider to confirm marking [orderList] collected. */
    fun H(orderList: ArrayList<*>)
}
