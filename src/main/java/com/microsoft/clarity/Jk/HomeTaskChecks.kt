package com.microsoft.clarity.Jk

import `in`.miberel.gandalf.features.common.home_v3.models.HomeTaskData

/** Helpers on the home task. */
object HomeTaskChecks {
    /** The rider is online and waiting for food orders: online intent with no orders in hand. */
    @JvmStatic
    fun g(taskData: HomeTaskData?): Boolean =
        taskData != null && taskData.intent == HomeTaskData.ONLINE && (taskData.order_count ?: 0) == 0
}
