/*
 * Holds the support-options response: a call-support display flag, the reason data and a message.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.annotation.Keep

@Keep
data class SupportOptions(
    val call_support_display: Boolean,
    val data: Data,
    val message: String
)
