/*
 * Handles each watchdog alarm broadcast. It logs the trigger and calls BikeTaxiTracking.b when
 * BikeTaxiLocationSettings.a returns true. When the rider preference check passes and the intent
 * carries the schedule extra, it sets the next alarm. Each alarm therefore acts as a one-shot that
 * schedules its successor.
 */
package `in`.miberel.gandalf.platform.location.taxi

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.microsoft.clarity.Vn.AlarmHelper
import com.microsoft.clarity.cn.BikeTaxiWatchdogAlarm
import com.microsoft.clarity.cn.BikeTaxiLocationSettings
import com.microsoft.clarity.cn.BikeTaxiTracking

class BikeTaxiWatchDog: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        analytics.Analytics.logEvent("BIKETAXI_WATCHDOG_TRIGGERED")

        if (BikeTaxiLocationSettings.a()) {
            BikeTaxiTracking.b()
        }
        // The !! throws if the broadcast arrives with a null context or intent.
        handleScheduleRequest(context!!, intent!!)
    }

    private fun handleScheduleRequest(context: Context, intent: Intent) {
        if (!com.microsoft.clarity.ti.RiderPreferences.B().Q()) return

        // Without this extra the receiver does not re-arm, and the alarm chain stops here.
        if (intent.hasExtra("SCHEDULE_NEXT_BIKE_TAXI_ALARM")) {
            scheduleAlarm(context)
        }
    }

    private fun scheduleAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = BikeTaxiWatchdogAlarm.b()
        // Cancelling first drops any alarm already set with this PendingIntent before the new one
        // is set.
        alarmManager.cancel(pendingIntent)

        val delayMillis = BikeTaxiLocationSettings.e()
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device.
        // For example, a delay of 60000 fires about one minute from now.
        AlarmHelper.b(alarmManager, AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, pendingIntent)
        analytics.Analytics.logEvent("BIKETAXI_WATCHDOG_SCHED")
    }
}
