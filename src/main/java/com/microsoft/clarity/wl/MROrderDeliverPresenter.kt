package com.microsoft.clarity.wl

import `in`.miberel.gandalf.features.milkRun.MRCustomer

/** The milk-run drop screen's presenter (MROrderDeliverFragment). */
interface MROrderDeliverPresenter : com.microsoft.clarity.qi.Presenter {
    /** Shows how many collected orders customer [customerId] still has to receive, when more than one. */
    fun d(customerId: Int)

    /** Shows whom [customer] the order goes to. */
    fun b(customer: MRCustomer)
}
