package com.microsoft.clarity.Vn

import com.microsoft.clarity.Zn.a
import `in`.miberel.gandalf.features.common.slots.models.SlotData

/** Slot utilities. */
object G {
    /** True when [slot] has ended: its end time (server UTC) is before now. */
    @JvmStatic
    fun e(slot: SlotData): Boolean =
        M.i(slot.slotEndTime) &&
            a.b(slot.slotEndTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true) < System.currentTimeMillis()
}
