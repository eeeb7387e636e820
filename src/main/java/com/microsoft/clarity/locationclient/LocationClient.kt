package com.microsoft.clarity.locationclient

import android.location.Location
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailureException

/** One location fix through the app's location fetcher (Jm.LocationRequestBuilder), with listener-style callbacks. */
class LocationClient {
    fun requestLocation(request: LocationRequest2): Request = Request(com.microsoft.clarity.Jm.LocationRequestBuilder().q(request))

    fun request(request: LocationRequest2): Request = requestLocation(request)

    class Request internal constructor(private val fetch: com.microsoft.clarity.Jm.LocationRequestBuilder) {
        /** Starts the fetch; [listener] gets the location and the milliseconds it took. */
        fun addOnSuccessListener(listener: (Location, Long) -> Unit): Request = apply { fetch.a { location, millis -> listener(location, millis) } }

        fun addOnFailureListener(listener: (LocationRequestFailureException) -> Unit): Request = apply { fetch.c { listener(it) } }

        fun onSuccess(listener: (Location, Long) -> Unit): Request = addOnSuccessListener(listener)

        fun onFailure(listener: (LocationRequestFailureException) -> Unit): Request = addOnFailureListener(listener)
    }
}
