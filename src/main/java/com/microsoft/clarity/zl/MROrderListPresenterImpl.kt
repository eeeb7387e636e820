package com.microsoft.clarity.zl

import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.dom.EmbeddedFragmentData
import `in`.miberel.gandalf.features.milkRun.deliveredMROrders.DeliveredMRFragment
import `in`.miberel.gandalf.features.milkRun.inProgressMROrders.InProgressMRFrag
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag
import `in`.miberel.gandalf.features.milkRun.rejectedMROrders.RejectedMRFragment

/** The milk-run order list's presenter: the in-progress, rejected and delivered tabs of a run (in the
 * order MROrderListFrag.filterFragments and the order adapter's tab numbers take). */
class MROrderListPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), MROrderListPresenter {

    override fun L(milkRunId: Int, orderListFragment: MROrderListFrag): List<EmbeddedFragmentData> {
        val context = orderListFragment.requireContext()
        return listOf(
            R.string.order_in_progress to InProgressMRFrag.newInstance(milkRunId, orderListFragment),
            R.string.order_rejected to RejectedMRFragment.newInstance(milkRunId, orderListFragment),
            R.string.delivered to DeliveredMRFragment.newInstance(milkRunId, orderListFragment),
        ).map { (title, fragment) ->
            EmbeddedFragmentData().apply {
                fragmentTitle = context.getString(title)
                baseFragment = fragment
            }
        }
    }

    /** Refreshes the tab that came to the front, so it shows the run's stored orders. */
    override fun c(fragment: Any?) {
        (fragment as? BaseFragment)?.takeIf { it.isAdded }?.onRefresh()
    }
}
