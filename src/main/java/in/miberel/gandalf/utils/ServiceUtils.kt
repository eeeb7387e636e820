package `in`.miberel.gandalf.utils

import android.content.Intent
import android.content.ServiceConnection
import androidx.core.content.ContextCompat
import bootstrap.ContextAttacher
import `in`.miberel.gandalf.utils.services.LocationTrackingService

/**
 * Starts, restarts and checks LocationTrackingService (RestartMQTTWorker, the service itself);
 * com.microsoft.clarity.Vn.LocationServiceUtils does the same for MiberelLocationService.
 */
object ServiceUtils {
    /** The connection a screen bound LocationTrackingService with; the service unbinds it when destroyed. */
    @JvmField
    var serviceConnection: ServiceConnection? = null

    @JvmStatic
    fun isServiceRunning(serviceClass: Class<*>): Boolean = com.microsoft.clarity.Vn.LocationServiceUtils.b(serviceClass)

    @JvmStatic
    fun startTrackingService() {
        val context = ContextAttacher.getContext()
        ContextCompat.startForegroundService(context, Intent(context, LocationTrackingService::class.java))
    }

    @JvmStatic
    fun restartService() {
        val context = ContextAttacher.getContext()
        context.stopService(Intent(context, LocationTrackingService::class.java))
        startTrackingService()
    }
}
