package com.microsoft.clarity.Xn

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import `in`.miberel.gandalf.features.common.home_v3.models.HomeAlertData
import `in`.miberel.gandalf.utils.extensions.appContext
import `in`.miberel.gandalf.utils.extensions.remoteConfig

/** Low-battery rules of the home screen: the rider's battery level against remote-config levels. */
object LowBatteryRules {
    /** The battery-suspension feature is on. */
    @JvmStatic
    fun d(): Boolean = remoteConfig().k("IS_BATTERY_SUSPENSION_ENABLED")

    /** The battery level in percent (0 when the system does not say). */
    @JvmStatic
    fun c(context: Context): Int {
        val status: Intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return if (level < 0 || scale <= 0) 0 else level * 100 / scale
    }

    /** The warning alert for the home screen while the battery is at or below the warning level. */
    @JvmStatic
    fun b(): HomeAlertData? {
        val level = c(appContext())
        val warningLevel = remoteConfig().p("BATT_SUSPENSION_WARNING_LEVEL").toInt()
        return if (level in 1..warningLevel) {
            HomeAlertData.createBatteryWarningAlert("Battery low", "Battery at $level%. Charge your phone to keep getting orders.")
        } else null
    }

    /** Suspend: not suspended yet and the level is at or below the critical level. */
    @JvmStatic
    fun f(level: Int, criticalLevel: Int, isSuspended: Boolean): Boolean = !isSuspended && level in 1..criticalLevel

    /** Lift the suspension: suspended and the level is back above the warning level. */
    @JvmStatic
    fun g(level: Int, warningLevel: Int, isSuspended: Boolean): Boolean = isSuspended && level > warningLevel

    /** Warn: not warned yet and the level is at or below the warning level. */
    @JvmStatic
    fun h(level: Int, warningLevel: Int, warningSeen: Boolean): Boolean = !warningSeen && level in 1..warningLevel
}
