/*
 * Hands one slot and the onOff flag to SetPendingSlotAlarmsWorker as a JSON list.
 */
package com.microsoft.clarity.utils

import android.content.Context
import com.google.gson.Gson
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.common.slots.workers.SetPendingSlotAlarmsWorker

/** Slot alarms: each slot's alarm is set by SetPendingSlotAlarmsWorker. */
object SlotAlarmUtils {
    fun setSlotAlarm(context: Context, slot: SlotData, onOff: Boolean) {
        // Gson turns the one-element list into a JSON array holding this slot alone.
        SetPendingSlotAlarmsWorker.enqueueForList(context, Gson().toJson(arrayListOf(slot)), onOff)
    }
}
