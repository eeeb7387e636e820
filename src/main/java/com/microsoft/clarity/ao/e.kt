/*
 * Asks the fused location provider for a single current fix. Only a non-null result reaches the
 * callback, so without a fix the callback never runs.
 */
package com.microsoft.clarity.ao

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

/** One high-accuracy fix for a screen; [cancellation] stops it when the screen goes. */
object e {
    @JvmStatic
    fun a(activity: Activity, cancellation: CancellationTokenSource, onLocation: (Location) -> Unit) {
        try {
            // The listener is tied to the activity, so it is removed when the activity stops.
            LocationServices.getFusedLocationProviderClient(activity)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellation.token)
                .addOnSuccessListener(activity) { location -> if (location != null) onLocation(location) }
        } catch (e: SecurityException) {
            // Without location permission the call throws. The error is only logged and the
            // callback never runs.
            timber.log.Timber.e(e)
        }
    }
}
