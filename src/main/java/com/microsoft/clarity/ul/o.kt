package com.microsoft.clarity.ul

import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ql.h
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.MRUtils

/**
 * The in-progress tab's presenter: the run's orders of the in-progress type (1), and marking the
 * picked ones collected (stored on the phone).
 */
class o : com.microsoft.clarity.qi.d(), a {
    private fun view(): b? = getView<b>()

    override fun r(sqliteHelper: SqliteHelper, milkRunId: Int): ArrayList<MROrdersData.MROrder> =
        ArrayList(sqliteHelper.H1(milkRunId).filter { MRUtils.mapStatusToType(it.mrOrderDetails.status) == 1 })

    override fun h0(milkRunId: Int) {
        val toCollect = BaseActivity.getDatabase().H1(milkRunId).any { it.mrOrderDetails.status == MROrdersData.ACCEPTED_BY_RIDER }
        view()?.z0(toCollect)
    }

    override fun l0(adapter: h?) {
        val picked = adapter?.getPickedOrderIds().orEmpty()
        val orders = adapter?.getOrders().orEmpty().filter { it.orderId in picked }
        if (orders.isNotEmpty()) view()?.H(ArrayList(orders))
    }

    override fun m(adapter: h?, orders: ArrayList<*>?, milkRunId: Int, progressDialog: com.microsoft.clarity.Vi.e?) {
        val db = BaseActivity.getDatabase()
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
