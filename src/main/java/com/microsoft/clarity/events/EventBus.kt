package com.microsoft.clarity.events

import com.microsoft.clarity.analytics.ScreenEvent

/** The app's event bus (greenrobot's default bus); screen events are also recorded as screen views. */
object EventBus {
    @JvmStatic
    fun getInstance(): EventBus = this

    fun post(event: Any) {
        if (event is ScreenEvent) analytics.Analytics.logScreenView(event.screenName, null)
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
    }
}
