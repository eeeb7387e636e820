package com.microsoft.clarity.bn

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Settings of the location cron and of the location worker's fresh fix, from remote config. */
class LocationCronSettings {
    /** Whether the location cron and worker log their analytics events. */
    fun a(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("LOC_CRON_EVENTS_ENABLED")

    /** The worker's fresh-fix limits; an unset value falls back to the default beside it. */
    object Limits {
        /** How long to wait for a fix, seconds. */
        fun b(): Long = FirebaseRemoteConfig.getInstance().getLong("LOC_WORKER_TIMEOUT_SECS").takeIf { it > 0 } ?: 30L

        /** The oldest cached fix that may be used instead of a fresh one, milliseconds. */
        fun a(): Long = FirebaseRemoteConfig.getInstance().getLong("LOC_WORKER_MAX_LOC_AGE_MS").takeIf { it > 0 } ?: 60_000L
    }

    companion object {
        @JvmField
        val a_4: com.microsoft.clarity.bn.LocationCronSettings = com.microsoft.clarity.bn.LocationCronSettings()

        /** The worker's fresh-fix limits, as Kotlin callers name them. */
        val a: Limits = Limits

        fun a(): Boolean = a_4.a()
    }
}
