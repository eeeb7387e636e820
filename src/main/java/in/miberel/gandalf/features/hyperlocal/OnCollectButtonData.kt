/*
 * Holds a message plus three optional strings, and @Keep preserves their field names.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

@Keep
data class OnCollectButtonData(
    var message: String,
    var virtual_contact_number: String?,
    var pickup_notification: String?,
    var magic_delivery_timestamp: String?
)
