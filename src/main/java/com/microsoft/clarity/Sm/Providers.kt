package com.microsoft.clarity.Sm

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import com.google.android.gms.location.Priority
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailedFromPlatform

/**
 * Shared work of the location providers: ask the phone's location service (LocationManager) for a
 * fix, check the constraints, report.
 */
abstract class PhoneLocationProvider(
    private val callback: com.microsoft.clarity.Qm.LocationFixCallback,
    private val constraints: Array<com.microsoft.clarity.Om.LocationConstraint>,
    protected val request: LocationRequest2
) : com.microsoft.clarity.Qm.LocationFixProvider {
    /** The phone's location service, reached through the application (one service for the whole app). */
    protected val manager = request.context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    protected val cancellation = CancellationSignal()

    /** Starts the fetch; [deliver] gets the fix, or null when the phone has none. */
    protected abstract fun fetch(deliver: (Location?) -> Unit)

    /** A fresh fix from one of the phone's providers, delivered on the main thread. */
    protected fun current(provider: String, deliver: (Location?) -> Unit) =
        LocationManagerCompat.getCurrentLocation(manager, provider, cancellation,
            ContextCompat.getMainExecutor(request.context)) { deliver(it) }

    override fun a() {
        try {
            fetch(::report)
        } catch (e: SecurityException) {
            callback.b(LocationRequestFailedFromPlatform(e.message), this)
        } catch (e: IllegalArgumentException) {
            // The phone has no such provider.
            callback.b(LocationRequestFailedFromPlatform(e.message), this)
        }
    }

    private fun report(location: Location?) {
        if (location == null) {
            callback.b(LocationRequestFailedFromPlatform("no location"), this)
            return
        }
        val failure = constraints.firstNotNullOfOrNull { it.a(location) }
        if (failure != null) callback.b(failure, this) else callback.a(location, this)
    }

    override fun b() = cancellation.cancel()
}

/** The fix the phone already holds: the newest last-known location of its enabled providers. */
class LastKnownLocationProvider(callback: com.microsoft.clarity.Qm.LocationFixCallback, constraints: Array<com.microsoft.clarity.Om.LocationConstraint>, request: LocationRequest2) :
    PhoneLocationProvider(callback, constraints, request) {
    override fun fetch(deliver: (Location?) -> Unit) =
        deliver(manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.elapsedRealtimeNanos })
}

/** A fresh fix at balanced power (the network provider), or from GPS when the request needs that accuracy. */
class BalancedPowerLocationProvider(callback: com.microsoft.clarity.Qm.LocationFixCallback, constraints: Array<com.microsoft.clarity.Om.LocationConstraint>, request: LocationRequest2) :
    PhoneLocationProvider(callback, constraints, request) {
    override fun fetch(deliver: (Location?) -> Unit) = current(
        if (request.fusedPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY) == Priority.PRIORITY_HIGH_ACCURACY)
            LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER, deliver)
}

/** A fresh fix at high accuracy (GPS). */
class HighAccuracyLocationProvider(callback: com.microsoft.clarity.Qm.LocationFixCallback, constraints: Array<com.microsoft.clarity.Om.LocationConstraint>, request: LocationRequest2) :
    PhoneLocationProvider(callback, constraints, request) {
    override fun fetch(deliver: (Location?) -> Unit) = current(LocationManager.GPS_PROVIDER, deliver)
}
