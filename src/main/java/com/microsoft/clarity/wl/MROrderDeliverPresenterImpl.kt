/*
 * Computes the title and banner text from the local milk-run orders and the customer's address,
 * and pushes them to the attached view. Every call does nothing when no view is attached.
 */
package com.microsoft.clarity.wl

import bootstrap.ContextAttacher
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.milkRun.MRCustomer
import `in`.miberel.gandalf.features.milkRun.MROrdersData

/** The milk-run drop screen's presenter: its title and the banner of the customer's other orders. */
class MROrderDeliverPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), MROrderDeliverPresenter {
    private fun view(): MROrderDeliverView? = getView<MROrderDeliverView>()

    override fun d(customerId: Int) {
        val toDeliver = com.microsoft.clarity.yi.SqliteHelperProvider.b().getMilkRunOrders().count {
            it.mrOrderDetails.customerInfo.id == customerId && it.mrOrderDetails.status == MROrdersData.COLLECTED
        }
        // The banner shows only above one. For example, 3 collected orders for this customer show
        // it with the count 3, while 1 or 0 hide it and clear its title.
        if (toDeliver > 1) view()?.k(true, ContextAttacher.getContext().getString(R.string.mrun_orders_to_deliver, toDeliver))
        else view()?.k(false, null)
    }

    override fun b(customer: MRCustomer) {
        view()?.j(ContextAttacher.getContext().getString(R.string.mrun_deliver_to, customer.getAddress().getName().orEmpty()))
    }
}
