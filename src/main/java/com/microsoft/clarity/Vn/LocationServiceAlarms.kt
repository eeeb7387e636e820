package com.microsoft.clarity.Vn

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver

/** Schedules the location service's alarms: the location inspector and the location backup cron (both fired at AlarmReceiver). */
object LocationServiceAlarms {
    private const val LOC_BACKUP_CRON_REQUEST = 238

    /** The backup cron's alarm; it carries its interval, so each tick schedules the next. */
    @JvmStatic
    fun d(): PendingIntent {
        val context = RiderApplication.requireInstance()
        val intent = Intent(context, AlarmReceiver::class.java)
            .putExtra("ALARM_LOC_BACKUP_CRON", "ALARM_LOC_BACKUP_CRON")
            .putExtra("ALARM_LOC_BACKUP_CRON_INTERVAL", FirebaseRemoteConfig.getInstance().getLong("LOC_BACKUP_CRON_FREQ"))
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, LOC_BACKUP_CRON_REQUEST, intent, flags)
    }

    /** (Re)starts the location inspector from now, at the tick frequency of the current delivery mode. */
    @JvmStatic
    fun f(context: Context) {
        AlarmReceiver.scheduleLocationInspector(context, SystemClock.elapsedRealtime())
    }

    /** Starts the location backup cron when its interval is set; AlarmReceiver then keeps it going. */
    @JvmStatic
    fun e() {
        AlarmReceiver().scheduleNextLocBackupCron()
    }

    /** Stops both alarms (logout). */
    @JvmStatic
    fun b(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return
        alarmManager.cancel(AlarmReceiver.buildInspectorPendingIntent())
        alarmManager.cancel(d())
    }
}
