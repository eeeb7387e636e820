package com.microsoft.clarity.utils

import android.app.Activity
import android.content.Context
import android.os.BatteryManager
import androidx.appcompat.app.AppCompatActivity
import bootstrap.ContextAttacher

object DeviceUtils {
    /** After the activity is created: its action bar shows the up button (handled as android.R.id.home). */
    @JvmStatic
    fun onActivityPostCreate(activity: Activity) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The battery's charge, 0 to 100. */
    @JvmStatic
    fun getBatteryPercentage(): Int {
        val manager = ContextAttacher.getContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        return manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
    }
}
