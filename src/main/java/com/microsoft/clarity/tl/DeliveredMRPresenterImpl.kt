package com.microsoft.clarity.tl

import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.MRUtils

/** The delivered tab's presenter: the run's stored orders whose status is of the delivered type (3). */
class DeliveredMRPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), DeliveredMRPresenter {
    override fun b0(sqliteHelper: SqliteHelper, milkRunId: Int): ArrayList<MROrdersData.MROrder> =
        ArrayList(sqliteHelper.H1(milkRunId).filter { MRUtils.mapStatusToType(it.mrOrderDetails.status) == 3 })
}
