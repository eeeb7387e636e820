/*
 * The tab's view gets every result through view(), and each call is skipped when that gives null.
 * Collection runs in order: h0 shows or hides the collect bar, l0 asks the view to confirm the
 * picked orders, and m saves those orders as COLLECTED before resetting the adapter and view and
 * posting a current-order event.
 */
package com.microsoft.clarity.ul

import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ql.MROrderAdapter
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.MRUtils

/**
 * The in-progress tab's presenter: the run's orders of the in-progress type (1), and marking the
 * picked ones collected (stored on the phone).
 */
class InProgressMRPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), InProgressMRPresenter {
    private fun view(): InProgressMRView? = getView<InProgressMRView>()

    override fun r(sqliteHelper: SqliteHelper, milkRunId: Int): ArrayList<MROrdersData.MROrder> =
        ArrayList(sqliteHelper.H1(milkRunId).filter { MRUtils.mapStatusToType(it.mrOrderDetails.status) == 1 })

    override fun h0(milkRunId: Int) {
        // any() stops at the first stored order still ACCEPTED_BY_RIDER, and a run with no stored
        // orders hides the bar.
        val toCollect = BaseActivity.getDatabase().H1(milkRunId).any { it.mrOrderDetails.status == MROrdersData.ACCEPTED_BY_RIDER }
        view()?.z0(toCollect)
    }

    override fun l0(adapter: MROrderAdapter?) {
        val picked = adapter?.getPickedOrderIds().orEmpty()
        // Keeps the adapter's order objects, not just their ids, so m can change and save them.
        // When nothing is picked, no confirmation is asked.
        val orders = adapter?.getOrders().orEmpty().filter { it.orderId in picked }
        if (orders.isNotEmpty()) view()?.H(ArrayList(orders))
    }

    override fun m(adapter: MROrderAdapter?, orders: ArrayList<*>?, milkRunId: Int, progressDialog: com.microsoft.clarity.Vi.RiderDialog?) {
        val db = BaseActivity.getDatabase()
        // Items that are not MROrder are skipped. A null list saves nothing, but the view is still
        // reset.
        orders.orEmpty().filterIsInstance<MROrdersData.MROrder>().forEach { order ->
            order.mrOrderDetails.status = MROrdersData.COLLECTED
            db.g2(order)
        }
        if (progressDialog?.isShowing == true) progressDialog.dismiss()
        adapter?.O()
        view()?.F1()
        CommonUtils.B(com.microsoft.clarity.Yn.CurrentOrderChangedEvent())
    }

    override fun a() {
        view()?.F1()
    }
}
