package com.microsoft.clarity.Og

import org.greenrobot.eventbus.EventBus

/** Posts the network module's events on the app's event bus. */
object c {
    @JvmField
    val a: c = this

    fun b(event: Any) {
        EventBus.getDefault().post(event)
    }
}
