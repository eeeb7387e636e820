/*
 * Carries a TripStatusUpdate as the payload of a status-update event.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class TripStatusUpdateEvent(
    var tripStatusUpdate: TripStatusUpdate
)
