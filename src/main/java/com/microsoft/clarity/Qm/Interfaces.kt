package com.microsoft.clarity.Qm

import android.location.Location
import `in`.miberel.gandalf.location.api.LocationRequestFailureException

/** One way of getting a location (cache, balanced or high accuracy): a() starts it, b() stops it. */
interface a {
    fun a()
    fun b()
}

/** Where a provider reports: a() a location that met every constraint, b() why it could not. */
interface b {
    fun a(location: Location, provider: com.microsoft.clarity.Qm.a)
    fun b(failure: LocationRequestFailureException, provider: com.microsoft.clarity.Qm.a)
}

/** Failure listener of a location request. */
fun interface e {
    fun e(failure: LocationRequestFailureException)
}

/** Success listener of a location request: the location and the milliseconds it took. */
fun interface f {
    fun b(location: Location, elapsedRealtimeMillis: Long)
}
