package com.microsoft.clarity.uj

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Battery-optimisation helper: asks the system to let the app ignore battery optimisations. */
object BatteryOptimization {
    @JvmField
    val a_4: BatteryOptimization = this

    /**
     * Opens the system request to exempt the app from battery optimisation; the answer comes back
     * to [activity] under [requestCode]. Without such a screen the battery optimisation settings open.
     */
    @SuppressLint("BatteryLife")
    fun a(context: Context, activity: Activity, requestCode: Int = 1962) {
        val request = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
        val intent = if (request.resolveActivity(context.packageManager) != null) request
        else Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        activity.startActivityForResult(intent, requestCode)
    }
}
