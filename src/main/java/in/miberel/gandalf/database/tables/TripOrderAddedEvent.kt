/*
 * Carries one TripOrderData as the payload of an order-added event.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class TripOrderAddedEvent(
    var tripData: TripOrderData
)
