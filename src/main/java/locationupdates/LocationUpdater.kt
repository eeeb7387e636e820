/*
 * Keeps at most one fused-location subscription. requestUpdates first drops any earlier callback
 * through removeUpdates, then builds a high-accuracy request and registers a callback on the main
 * looper that passes each delivered fix to the listener. The stored callback is the only shared
 * state. removeUpdates unregisters it and clears it, so calling it twice, or before any request,
 * does nothing. Delays are measured on the elapsed-realtime clock, so changes to the wall clock do
 * not affect them.
 */
package locationupdates

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.core.location.LocationCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit

/** Continuous fixes from the fused location provider: [requestUpdates] starts them, [removeUpdates] stops them. */
class LocationUpdater {
    private var callback: LocationCallback? = null

    /**
     * A fix every [intervalSecs] seconds, at most one every [minIntervalSecs]; with [detectMock],
     * fixes from a mock provider go to onMockLocation. A new request replaces the previous one.
     */
    @SuppressLint("MissingPermission")
    fun requestUpdates(context: Context, intervalSecs: Long, minIntervalSecs: Long, listener: LocationListener, detectMock: Boolean) {
        removeUpdates(context)
        val requestedAt = SystemClock.elapsedRealtimeNanos()
        // Seconds become milliseconds: intervalSecs 10 and minIntervalSecs 5 ask for a fix every
        // 10000 ms and never more often than every 5000 ms.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(intervalSecs))
            .setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(minIntervalSecs))
            .build()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                for (location in result.locations) {
                    // Measured from the request, not from the previous fix, so each later fix
                    // reports a larger value.
                    val completedIn = SystemClock.elapsedRealtimeNanos() - requestedAt
                    if (detectMock && LocationCompat.isMock(location)) {
                        listener.onMockLocation(location, completedIn)
                    } else {
                        listener.onLocationChanged(location, completedIn)
                    }
                }
            }
        }
        callback = locationCallback
        // A missing location permission throws SecurityException during the call itself; failures
        // that happen later arrive through the task's failure listener.
        try {
            LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                .addOnFailureListener { listener.onError(it) }
        } catch (e: SecurityException) {
            listener.onError(e)
        }
    }

    fun removeUpdates(context: Context) {
        callback?.let { LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(it) }
        callback = null
    }
}
