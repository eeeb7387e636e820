package com.microsoft.clarity.network

import bootstrap.ContextAttacher

/** The location service's network alarms: after a sign-out they are taken down (Vn.LocationServiceAlarms.b). */
object Util {
    @JvmStatic
    fun rescheduleNetworkCallsAlarm() = com.microsoft.clarity.Vn.LocationServiceAlarms.b(ContextAttacher.getContext())
}
