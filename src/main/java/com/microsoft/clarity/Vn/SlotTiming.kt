package com.microsoft.clarity.Vn

import android.content.Context
import com.microsoft.clarity.utils.SlotAlarmUtils
import `in`.miberel.gandalf.features.common.slots.models.SlotData

/** Slot timing: a slot's start and end ("yyyy-MM-dd'T'HH:mm:ss'Z'", UTC) against now. */
object SlotTiming {
    private const val SLOT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    private fun millis(time: String?): Long? = com.microsoft.clarity.Zn.DateTimeUtils.d(time, SLOT_TIME_FORMAT)

    /** The slot has ended: an old slot whose data may go. */
    @JvmStatic
    fun e(slot: SlotData): Boolean {
        val end = millis(slot.slotEndTime) ?: return false
        return System.currentTimeMillis() > end
    }

    /** The slot is on now: started and not yet ended. */
    @JvmStatic
    fun g(slot: SlotData): Boolean {
        val start = millis(slot.slotStartTime) ?: return false
        val end = millis(slot.slotEndTime) ?: return false
        val now = System.currentTimeMillis()
        return now in start..end
    }

    /** The slot's duty is running: the backend marks it active and it has not ended. */
    @JvmStatic
    fun h(slot: SlotData): Boolean = "active".equals(slot.status, true) && !e(slot)

    // The same checks under the names DutyManager calls them by (SlotStateUtils).
    @JvmStatic
    fun isActiveSlot(slot: SlotData): Boolean = g(slot)

    @JvmStatic
    fun isRunningSlot(slot: SlotData): Boolean = h(slot)

    /** The stored bike-taxi slot has ended: its state is cleared. */
    @JvmStatic
    fun i() = com.microsoft.clarity.ti.RiderPreferences.B().clearBikeTaxiSlot()

    /** Sets (or, with [onOff] false, clears) the slot's alarm. */
    @JvmStatic
    fun j(context: Context, slot: SlotData?, onOff: Boolean) {
        if (slot != null) SlotAlarmUtils.setSlotAlarm(context, slot, onOff)
    }
}
