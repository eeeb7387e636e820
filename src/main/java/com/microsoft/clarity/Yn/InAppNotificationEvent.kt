package com.microsoft.clarity.Yn

import `in`.miberel.gandalf.features.common.slots.models.SlotData

/** Bus event: a notification to show inside the app (its type, the slot it is about, its text). */
class InAppNotificationEvent {
    var type: Int = 0
    var slotData: SlotData? = null
    var message: String? = null

    fun f(type: Int) { this.type = type }
    fun e(slot: SlotData?) { slotData = slot }
    fun d(message: String?) { this.message = message }
}
