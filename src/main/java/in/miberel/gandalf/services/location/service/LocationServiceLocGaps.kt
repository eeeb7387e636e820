package `in`.miberel.gandalf.services.location.service

import android.content.ServiceConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.RiderApplication

/** The application and its foreground state, under the names the location service reads them by. */
object LocAppState {
    val instance: RiderApp get() = RiderApplication.requireInstance()

    /** Whether some screen of the app is started (the process lifecycle is at least STARTED). */
    val foreground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

private var locationServiceConnection: ServiceConnection? = null

/** The connection a screen bound the location service with (Vn.I.b); the service unbinds it when destroyed. */
var com.microsoft.clarity.Vn.I.b: ServiceConnection?
    get() = locationServiceConnection
    set(value) { locationServiceConnection = value }
