package com.microsoft.clarity.Vn

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import bootstrap.ContextAttacher
import `in`.miberel.gandalf.services.location.service.MiberelLocationService

/** The rider's location service: [f] stops it, [e] starts it, [b] tells whether a service runs. */
object LocationServiceUtils {
    @JvmStatic
    fun f() {
        val context = ContextAttacher.getContext()
        context.stopService(Intent(context, MiberelLocationService::class.java))
    }

    @JvmStatic
    fun e() {
        val context = ContextAttacher.getContext()
        ContextCompat.startForegroundService(context, Intent(context, MiberelLocationService::class.java))
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun b(serviceClass: Class<*>): Boolean {
        val manager = ContextAttacher.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }
}
