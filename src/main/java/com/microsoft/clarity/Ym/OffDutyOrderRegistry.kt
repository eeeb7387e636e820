package com.microsoft.clarity.Ym

import `in`.miberel.gandalf.offduty.models.PersistentDataSources

/** Order registry of the off-duty flow: the rider's orders still held on the phone. */
class OffDutyOrderRegistry(private val persistentDataSources: PersistentDataSources) {
    /** The number of stored orders not yet finished (a delivered order leaves the store). */
    fun f(): Int = persistentDataSources.sqliteHelper.getOrderDisplayDataList().size

    /** True when no order is pending, so the rider may go off duty. */
    fun l(): Boolean = f() == 0
}
