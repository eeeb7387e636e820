/*
 * Restarts the off-duty flow for the rider stored in the rider-info preferences, passing its
 * riderId, the value of A0() and the given task to OffDutyCoreProcedure.startOffDutyFlow.
 */
package com.microsoft.clarity.Ym

import android.content.Context
import `in`.miberel.gandalf.offduty.models.PersistentDataSources
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure

/** Off-duty failure handler: runs the off-duty flow again for the stored rider (OffDutyFailureProcedureWork). */
class OffDutyFailureHandler(
    private val eventAnalytics: com.microsoft.clarity.Mi.EventAnalytics,
    private val persistentDataSources: PersistentDataSources,
    private val procedure: OffDutyCoreProcedure
) {
    suspend fun l(context: Context, task: Int) {
        val prefs = persistentDataSources.riderInfoSharedPreferences
        procedure.startOffDutyFlow(context, prefs.riderId, prefs.A0(), task)
    }
}
