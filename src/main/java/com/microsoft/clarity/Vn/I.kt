package com.microsoft.clarity.Vn

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.services.location.service.MiberelLocationService

/** The rider's location service: [f] stops it, [e] starts it, [b] tells whether a service runs. */
object I {
    @JvmStatic
    fun f() {
        val context = RiderApp.getInstance()
        context.stopService(Intent(context, MiberelLocationService::class.java))
    }

    @JvmStatic
    fun e() {
        val context = RiderApp.getInstance()
        ContextCompat.startForegroundService(context, Intent(context, MiberelLocationService::class.java))
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun b(serviceClass: Class<*>): Boolean {
        val manager = RiderApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }
}
