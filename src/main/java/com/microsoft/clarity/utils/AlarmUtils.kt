package com.microsoft.clarity.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build

/** Exact alarms, falling back to an inexact one where the app may not set exact alarms. */
object AlarmUtils {
    fun setExactAlarm(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation)
        } else {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
        }
    }
}
