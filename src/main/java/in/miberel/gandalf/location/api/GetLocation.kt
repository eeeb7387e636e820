/*
 * Wraps a callback-driven location request in a suspending call that returns the fix paired with
 * an elapsed-realtime millisecond value, or throws the LocationRequestFailureException passed to
 * the failure listener. On the default dispatcher it starts a dedicated handler thread, posts the
 * request setup to that thread's looper and suspends until a listener fires. Builder events go to
 * the optional triggerNewEvent.
 */
package `in`.miberel.gandalf.location.api

import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import com.microsoft.clarity.Jm.LocationRequestBuilder
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun getLocation(
    locationRequest: LocationRequest2,
    triggerNewEvent: ((String, HashMap<String, Any?>) -> Unit)? = null
) = withContext(Dispatchers.Default) {
    // Captured so the listeners can check that the calling coroutine is still active before
    // resuming it.
    val coroutineScope = this
    val thread = HandlerThread("LocationThread").apply { start() }
    val handler = Handler(thread.looper)
    // Ensures the continuation is resumed only once, by whichever callback fires first
    var called = false
    try {
        // If the coroutine is cancelled while waiting, this throws CancellationException and the
        // finally block still runs.
        suspendCancellableCoroutine<Pair<Location, Long>> { continuation ->
            handler.post {
                LocationRequestBuilder { key, metadata -> triggerNewEvent?.invoke(key, metadata) }
                    .q(locationRequest)
                    .a(object : com.microsoft.clarity.Qm.LocationSuccessListener {
                        override fun b(location: Location, elapsedRealtimeMillis: Long) {
                            if (!called && coroutineScope.isActive) {
                                called = true
                                continuation.resume(location to elapsedRealtimeMillis)
                            }
                        }
                    })
                    .c(object : com.microsoft.clarity.Qm.LocationFailureListener {
                        override fun e(it: LocationRequestFailureException) {
                            if (!called && coroutineScope.isActive) {
                                called = true
                                continuation.resumeWithException(it)
                            }
                        }
                    })
            }
        }
    } finally {
        // quitSafely lets messages already due run, then stops the looper, so each call's thread
        // ends whatever the outcome.
        thread.quitSafely()
    }
}
