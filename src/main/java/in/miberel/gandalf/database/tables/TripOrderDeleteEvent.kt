/*
 * Carries a TripStatusUpdate as the payload of an order-delete event.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class TripOrderDeleteEvent(
    var tripStatusUpdate: TripStatusUpdate)
