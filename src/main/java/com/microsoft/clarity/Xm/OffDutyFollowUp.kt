package com.microsoft.clarity.Xm

import android.content.Context
import android.widget.Toast
import com.microsoft.clarity.Vn.SlotTiming
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.offduty.models.PersistentDataSources

/** After the rider went off duty: records the break, or lets go of the slot [slotId]'s alarm. */
class OffDutyFollowUp(private val persistentDataSources: PersistentDataSources) {
    fun a(onBreak: Boolean, slotId: String?, slot: SlotData?, context: Context) {
        persistentDataSources.riderInfoSharedPreferences.u2(onBreak)
        if (onBreak) {
            CommonUtils.u(context, context.getString(R.string.break_started), Toast.LENGTH_SHORT)
        } else if (slot != null && slot.slotId == slotId) {
            SlotTiming.j(context, slot, false)
        }
    }
}
