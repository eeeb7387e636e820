/*
 * Event data that pairs a message string with a numeric amount, kept from code shrinking.
 */
package `in`.miberel.gandalf.utils.services.models

import androidx.annotation.Keep

@Keep
data class CodSuspendedDialogEvent(
    val msg: String,
    val amt: Double
)
