/*
 * Holds slot start and end times, a pickup_by value and a message, all strings.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class SlotDetails(
    var slot_start_time: String,
    var pickup_by: String,

    var message: String,
    var slot_end_time: String
    )
