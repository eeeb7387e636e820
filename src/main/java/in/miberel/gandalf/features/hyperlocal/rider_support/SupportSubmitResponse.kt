/*
 * Holds a reply message, a conference-call flag and an optional support number.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.annotation.Keep

@Keep
data class SupportSubmitResponse(
    var message: String,
    var is_support_call_conference_enabled: Boolean,
    var support_number: String? = null,
)
