package com.microsoft.clarity.ul

import com.microsoft.clarity.ql.MROrderAdapter
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.milkRun.MROrdersData

/** The in-progress tab's presenter. */
interface InProgressMRPresenter : com.microsoft.clarity.qi.Presenter {
    /** The in-progress orders of milk run [milkRunId]. */
    fun r(sqliteHelper: SqliteHelper, milkRunId: Int): ArrayList<MROrdersData.MROrder>

    /** Shows the collect bar when the run has orders waiting to be collected. */
    fun h0(milkRunId: Int)

    /** Mark-collected tapped: asks to confirm the orders picked in [adapter]. */
    fun l0(adapter: MROrderAdapter?)

    /** Marks [orders] of run [milkRunId] collected. */
    fun m(adapter: MROrderAdapter?, orders: ArrayList<*>?, milkRunId: Int, progressDialog: com.microsoft.clarity.Vi.RiderDialog?)

    /** The current order changed: the collect bar starts again. */
    fun a()
}
