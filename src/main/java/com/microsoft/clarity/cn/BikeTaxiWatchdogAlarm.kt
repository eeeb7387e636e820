package com.microsoft.clarity.cn

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.platform.location.taxi.BikeTaxiWatchDog

/** Starts the bike-taxi watchdog (BikeTaxiWatchDog), which then keeps its own alarm going while the rider is on duty. */
class BikeTaxiWatchdogAlarm {
    companion object a {
        /** The watchdog's alarm broadcast, asking it to schedule its next tick. */
        @JvmStatic
        fun b(): PendingIntent {
            val context = RiderApplication.requireInstance()
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            return PendingIntent.getBroadcast(context, 239, watchdogIntent(context), flags)
        }

        /** Runs the watchdog now; it schedules its next tick when the rider is on duty. */
        @JvmStatic
        fun c(context: Context) {
            context.sendBroadcast(watchdogIntent(context))
        }

        private fun watchdogIntent(context: Context) = Intent(context, BikeTaxiWatchDog::class.java)
            .putExtra("SCHEDULE_NEXT_BIKE_TAXI_ALARM", true)
    }
}
