package com.microsoft.clarity.Yn

/** Bus event: the rider was marked arrived at the pickup of order [a] (by its geofence). */
class PickupArrivalEvent(private val orderId: String) {
    fun a(): String = orderId
}
