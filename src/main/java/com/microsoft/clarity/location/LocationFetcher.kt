package com.microsoft.clarity.location

import android.location.Location
import com.microsoft.clarity.Jm.LocationRequestBuilder
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailureException

/** One location request through the app's fetcher (Jm.LocationRequestBuilder), with its result callbacks. */
class LocationFetcher {
    private val fetcher = LocationRequestBuilder()

    fun withRequest(request: LocationRequest2): LocationFetcher = apply { fetcher.q(request) }

    fun request(request: LocationRequest2): LocationFetcher = withRequest(request)

    /** Starts the request; [block] gets the location and its elapsed-realtime stamp. */
    fun onSuccess(block: (Location, Long) -> Unit): LocationFetcher = apply {
        fetcher.a { location, elapsedRealtimeMillis -> block(location, elapsedRealtimeMillis) }
    }

    fun onFailure(block: (LocationRequestFailureException) -> Unit): LocationFetcher = apply {
        fetcher.c { failure -> block(failure) }
    }
}
