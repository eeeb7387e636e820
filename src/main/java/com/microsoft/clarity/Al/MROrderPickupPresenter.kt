package com.microsoft.clarity.Al

import `in`.miberel.gandalf.features.milkRun.MROrdersData

/** The milk-run pickup screen's presenter (MROrderPickupFragment). */
interface MROrderPickupPresenter : com.microsoft.clarity.qi.Presenter {
    /** Shows the distance still to go ([eta]) when there is one. */
    fun X(eta: Float)

    /** Shows the order's state ([status], [pickedUp]) in the message banner. */
    fun p(status: Int, pickedUp: Boolean)

    /** Shows whom the order [details] is for. */
    fun b(details: MROrdersData.MROrder.MROrderDetails)

    /** The screen is going away: stops a collect call on its way. */
    fun a()

    /**
     * Marks [orders] collected with the backend and on the phone ([loader] shows meanwhile);
     * [answers] are the pickup validator's answers, when asked.
     */
    fun D(position: Int, orders: ArrayList<MROrdersData.MROrder>?, loader: com.microsoft.clarity.Vi.RiderDialog?, answers: List<*>?)
}
