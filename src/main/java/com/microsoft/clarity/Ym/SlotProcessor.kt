package com.microsoft.clarity.Ym

import android.content.Context
import com.microsoft.clarity.Vn.SlotTiming
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.offduty.models.PersistentDataSources

/**
 * Slot processor of the off-duty flow: whether going off duty now keeps the slot's minimum
 * guarantee. h() remembers the slot it checked for f() and i().
 */
class SlotProcessor(private val persistentDataSources: PersistentDataSources) {
    private var slot: SlotData? = null

    /** True when the rider's slot is over (or there is none), so going off duty costs nothing. */
    fun h(slotData: SlotData?, bookedSlotList: ArrayList<SlotData>): Boolean {
        slot = slotData
        return slotData == null || SlotTiming.e(slotData)
    }

    /** Clears the alarms of the booked slots that are over. */
    fun n(slotData: SlotData?, bookedSlotList: ArrayList<SlotData>, context: Context) {
        (bookedSlotList + listOfNotNull(slotData)).filter { SlotTiming.e(it) }.forEach { SlotTiming.j(context, it, false) }
    }

    /** True when the slot checked by h() lets the rider take a break instead of going off duty. */
    fun f(): Boolean = slot?.isBreakEnabled() == 1

    /**
     * True while a duty session is open at the backend (the session the on duty started, which the
     * off duty clears), so the backend must hear of the off duty.
     */
    fun g(): Boolean = persistentDataSources.riderInfoSharedPreferences.q0().isNotEmpty()

    /** True when the slot checked by h() is on now, so leaving it costs the minimum guarantee. */
    fun i(): Boolean = slot?.let { SlotTiming.g(it) } ?: false
}
