package com.microsoft.clarity.tl

import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.milkRun.MROrdersData

/** The delivered tab's presenter. */
interface DeliveredMRPresenter : com.microsoft.clarity.qi.Presenter {
    /** The delivered orders of milk run [milkRunId]. */
    fun b0(sqliteHelper: SqliteHelper, milkRunId: Int): ArrayList<MROrdersData.MROrder>
}
