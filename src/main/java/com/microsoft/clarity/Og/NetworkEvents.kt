package com.microsoft.clarity.Og

import org.greenrobot.eventbus.EventBus

/** Posts the network module's events on the app's event bus. */
object NetworkEvents {
    @JvmField
    val a: NetworkEvents = this

    fun b(event: Any) {
        EventBus.getDefault().post(event)
    }
}
