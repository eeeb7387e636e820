package com.microsoft.clarity.Sm

import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailedFromPlatform

/** Shared work of the fused-location providers: fetch, check the constraints, report. */
abstract class FusedProvider(
    private val callback: com.microsoft.clarity.Qm.b,
    private val constraints: Array<com.microsoft.clarity.Om.a>,
    protected val request: LocationRequest2
) : com.microsoft.clarity.Qm.a {
    protected val client = LocationServices.getFusedLocationProviderClient(request.context)
    protected val cancellation = CancellationTokenSource()

    protected abstract fun fetch(): Task<Location?>

    override fun a() {
        val task = try {
            fetch()
        } catch (e: SecurityException) {
            callback.b(LocationRequestFailedFromPlatform(e.message), this)
            return
        }
        task.addOnSuccessListener { location ->
            if (location == null) {
                callback.b(LocationRequestFailedFromPlatform("no location"), this)
                return@addOnSuccessListener
            }
            val failure = constraints.firstNotNullOfOrNull { it.a(location) }
            if (failure != null) callback.b(failure, this) else callback.a(location, this)
        }.addOnFailureListener { callback.b(LocationRequestFailedFromPlatform(it.message), this) }
    }

    override fun b() = cancellation.cancel()
}

/** The fix the device already holds. */
class a(callback: com.microsoft.clarity.Qm.b, constraints: Array<com.microsoft.clarity.Om.a>, request: LocationRequest2) :
    FusedProvider(callback, constraints, request) {
    override fun fetch(): Task<Location?> = client.lastLocation
}

/** A fresh fix at balanced power. */
class b(callback: com.microsoft.clarity.Qm.b, constraints: Array<com.microsoft.clarity.Om.a>, request: LocationRequest2) :
    FusedProvider(callback, constraints, request) {
    override fun fetch(): Task<Location?> =
        client.getCurrentLocation(request.fusedPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY), cancellation.token)
}

/** A fresh fix at high accuracy. */
class c(callback: com.microsoft.clarity.Qm.b, constraints: Array<com.microsoft.clarity.Om.a>, request: LocationRequest2) :
    FusedProvider(callback, constraints, request) {
    override fun fetch(): Task<Location?> =
        client.getCurrentLocation(request.fusedPriority(Priority.PRIORITY_HIGH_ACCURACY), cancellation.token)
}
