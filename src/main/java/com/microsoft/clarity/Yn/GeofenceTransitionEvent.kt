package com.microsoft.clarity.Yn

import com.google.android.gms.location.GeofencingEvent

/** Bus event: a geofence of an order or trip ([b], its id) reported a transition ([a]). */
class GeofenceTransitionEvent(private val identifier: String, private val transition: Int, val event: GeofencingEvent?) {
    fun a(): Int = transition
    fun b(): String = identifier
}
