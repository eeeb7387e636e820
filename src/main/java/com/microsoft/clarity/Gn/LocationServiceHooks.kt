package com.microsoft.clarity.Gn

import android.app.Service
import analytics.Analytics

/** Start and stop hooks of the rider's location service: each records the service's state change. */
object LocationServiceHooks {
    @JvmStatic
    fun b(service: Service) {
        com.microsoft.clarity.ti.PreferenceStore.q("LOC_SERVICE_RUNNING", true)
        Analytics.logEvent("LOC_SERVICE_START_COMMAND")
    }

    @JvmStatic
    fun g(service: Service) {
        com.microsoft.clarity.ti.PreferenceStore.q("LOC_SERVICE_RUNNING", false)
        Analytics.logEvent("LOC_SERVICE_DESTROYED")
    }
}
