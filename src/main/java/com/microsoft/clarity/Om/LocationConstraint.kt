/*
 * Turns a location request into a list of checks. Each check returns a failure exception, or null
 * when the location passes. of() always adds the age check; it adds the mock check and the
 * coordinate check only when the request asks for them.
 */
package com.microsoft.clarity.Om

import android.location.Location
import android.os.Build
import android.os.SystemClock
import `in`.miberel.gandalf.location.api.LocationAgeConstraintFailure
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.location.api.MockedLocationConstraintFailure
import `in`.miberel.gandalf.location.api.ValidLocationConstraintFailure

/** A rule a location must meet: a() gives the failure, or null when the location passes. */
fun interface LocationConstraint {
    fun a(location: Location): LocationRequestFailureException?

    companion object {
        /** The rules [request] asks for: no mocked fixes, no fix older than its maximum age, valid coordinates. */
        fun of(request: LocationRequest2): Array<LocationConstraint> {
            val rules = ArrayList<LocationConstraint>()
            if (!request.allowMockedLocation) rules += LocationConstraint { loc ->
                val mocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) loc.isMock else @Suppress("DEPRECATION") loc.isFromMockProvider
                if (mocked) MockedLocationConstraintFailure() else null
            }
            rules += LocationConstraint { loc ->
                val ageMillis = (SystemClock.elapsedRealtimeNanos() - loc.elapsedRealtimeNanos) / 1_000_000
                if (ageMillis > request.maxLocationAgeMillis) LocationAgeConstraintFailure() else null
            }
            if (request.validLocationOnly) rules += LocationConstraint { loc ->
                val valid = loc.latitude in -90.0..90.0 && loc.longitude in -180.0..180.0 &&
                    !(loc.latitude == 0.0 && loc.longitude == 0.0)
                if (valid) null else ValidLocationConstraintFailure("${loc.latitude},${loc.longitude}")
            }
            // The order is mock, then age, then validity.
            return rules.toTypedArray()
        }
    }
}
