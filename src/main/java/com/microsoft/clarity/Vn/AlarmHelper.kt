package com.microsoft.clarity.Vn

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build

/** AlarmManager helper. */
object AlarmHelper {
    /**
     * Sets an exact alarm that also fires in doze; where exact alarms are not allowed (Android 12+
     * without the permission) it falls back to an inexact one.
     */
    @JvmStatic
    fun b(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation)
        } else {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
        }
    }
}
