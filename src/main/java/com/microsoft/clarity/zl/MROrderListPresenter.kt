package com.microsoft.clarity.zl

import `in`.miberel.gandalf.dom.EmbeddedFragmentData
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag

/** The milk-run order list's presenter: its tabs, and what a tab does when it comes to the front. */
interface MROrderListPresenter : com.microsoft.clarity.qi.Presenter {
    /** The tabs of milk run [milkRunId] shown in [orderListFragment]. */
    fun L(milkRunId: Int, orderListFragment: MROrderListFrag): List<EmbeddedFragmentData>

    /** The tab [fragment] came to the front. */
    fun c(fragment: Any?)
}
