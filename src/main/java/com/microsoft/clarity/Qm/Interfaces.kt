package com.microsoft.clarity.Qm

import android.location.Location
import `in`.miberel.gandalf.location.api.LocationRequestFailureException

/** One way of getting a location (cache, balanced or high accuracy): a() starts it, b() stops it. */
interface LocationFixProvider {
    fun a()
    fun b()
}

/** Where a provider reports: a() a location that met every constraint, b() why it could not. */
interface LocationFixCallback {
    fun a(location: Location, provider: com.microsoft.clarity.Qm.LocationFixProvider)
    fun b(failure: LocationRequestFailureException, provider: com.microsoft.clarity.Qm.LocationFixProvider)
}

/** Failure listener of a location request. */
fun interface LocationFailureListener {
    fun e(failure: LocationRequestFailureException)
}

/** Success listener of a location request: the location and the milliseconds it took. */
fun interface LocationSuccessListener {
    fun b(location: Location, elapsedRealtimeMillis: Long)
}
