package locationupdates

import android.location.Location

/** Receives the fixes LocationUpdater delivers; [completedInNanos] is how long after the request a fix came. */
interface LocationListener {
    fun onLocationChanged(location: Location, completedInNanos: Long)

    fun onError(error: Throwable)

    /** A fix from a mock provider (only when the request asked to tell them apart). */
    fun onMockLocation(location: Location, completedInNanos: Long)
}
