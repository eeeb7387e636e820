package `in`.miberel.gandalf.services.location.service

import android.content.ServiceConnection

private var locationServiceConnection: ServiceConnection? = null

/** The connection a screen bound the location service with (Vn.LocationServiceUtils.b); the service unbinds it when destroyed. */
var com.microsoft.clarity.Vn.LocationServiceUtils.b: ServiceConnection?
    get() = locationServiceConnection
    set(value) { locationServiceConnection = value }
