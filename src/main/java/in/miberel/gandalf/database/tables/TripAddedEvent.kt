/*
 * Wraps one non-null TripOrderData under the name tripAdded.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class TripAddedEvent(
        var tripAdded: TripOrderData
        )
