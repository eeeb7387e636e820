/*
 * Control runs as a chain: a() posts start(), start() builds a provider queue and arms a timeout,
 * and next() starts each provider in turn through its a(). Providers answer through the a() and
 * b() callbacks here, which either finish the request or move on to the next provider. The done
 * flag ends the request, so whichever comes first wins: a location, an empty queue or the timeout.
 */
package com.microsoft.clarity.Jm

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.location.api.RequestTimedOutException

/**
 * One location fix: q() sets the request, a() the success listener (and starts the fetch on this
 * thread's next turn), c() the failure listener. Providers are tried in the order of the request's
 * policy until one gives a location that meets its constraints, within its timeout.
 */
class LocationRequestBuilder @JvmOverloads constructor(private val events: ((String, HashMap<String, Any?>) -> Unit)? = null) : com.microsoft.clarity.Qm.LocationFixCallback {
    private var request: LocationRequest2? = null
    private var onSuccess: com.microsoft.clarity.Qm.LocationSuccessListener? = null
    private var onFailure: com.microsoft.clarity.Qm.LocationFailureListener? = null
    /**
     * Bound to the looper of the thread that builds this object, or to the main looper when that
     * thread has none; start() and the timeout both run on it.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private var providers: java.util.ArrayDeque<com.microsoft.clarity.Qm.LocationFixProvider>? = null
    private var current: com.microsoft.clarity.Qm.LocationFixProvider? = null
    private var lastFailure: LocationRequestFailureException? = null
    private var startedAt = 0L
    private var started = false
    private var done = false

    fun q(request: LocationRequest2): LocationRequestBuilder = apply { this.request = request }

    fun a(listener: com.microsoft.clarity.Qm.LocationSuccessListener): LocationRequestBuilder = apply {
        onSuccess = listener
        // Only the first a() schedules the fetch; a later a() only swaps the success listener.
        if (!started) {
            started = true
            // Posting defers start() to the next loop turn, so a c() chained after a() on the same
            // thread is set before any failure can be reported.
            handler.post { start() }
        }
    }

    fun c(listener: com.microsoft.clarity.Qm.LocationFailureListener): LocationRequestBuilder = apply { onFailure = listener }

    private fun start() {
        // Without a q() call, a default request is built from the app context.
        val req = request ?: LocationRequest2.create(bootstrap.ContextAttacher.getContext())
        startedAt = SystemClock.elapsedRealtime()
        event("LOCATION_REQUEST_STARTED", hashMapOf("policy" to req.policy.name))
        providers = LocationProviderBundle(this, com.microsoft.clarity.Om.LocationConstraint.of(req), req).providersFor(req.policy)
        // One timeout covers all providers together; if a location came first, done is set and
        // this does nothing.
        handler.postDelayed({
            if (!done) finishWithFailure(RequestTimedOutException("No location within ${req.timeoutMillis} ms"))
        }, req.timeoutMillis)
        next()
    }

    private fun next() {
        val provider = providers?.pollFirst()
        current = provider
        if (provider == null) {
            // An empty queue reports the last provider's failure, or a timeout with no message
            // when none failed (e.g. the policy gave no providers).
            finishWithFailure(lastFailure ?: RequestTimedOutException(null))
        } else {
            provider.a()
        }
    }

    override fun a(location: Location, provider: com.microsoft.clarity.Qm.LocationFixProvider) {
        // Callbacks from a provider already passed over, or after the request ended, are dropped.
        if (done || provider !== current) return
        done = true
        // Milliseconds since start(), e.g. startedAt 10000 and now 12500 give 2500.
        val elapsed = SystemClock.elapsedRealtime() - startedAt
        event("LOCATION_REQUEST_SUCCESS", hashMapOf("provider" to provider.javaClass.name, "elapsed" to elapsed))
        onSuccess?.b(location, elapsed)
    }

    override fun b(failure: LocationRequestFailureException, provider: com.microsoft.clarity.Qm.LocationFixProvider) {
        if (done || provider !== current) return
        // Kept so that if every provider fails, this failure is the one reported.
        lastFailure = failure
        event("LOCATION_PROVIDER_FAILED", hashMapOf("provider" to provider.javaClass.name, "reason" to failure.javaClass.simpleName))
        next()
    }

    private fun finishWithFailure(failure: LocationRequestFailureException) {
        // Stops the timeout and an exhausted queue from both reporting.
        if (done) return
        done = true
        // The provider still running is told b(); after the queue runs out, current is null and
        // nothing is called.
        current?.b()
        event("LOCATION_REQUEST_FAILED", hashMapOf("reason" to failure.javaClass.simpleName))
        onFailure?.e(failure)
    }

    private fun event(name: String, params: HashMap<String, Any?>) = events?.invoke(name, params)
}
