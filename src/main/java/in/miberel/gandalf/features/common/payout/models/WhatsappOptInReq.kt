/*
 * Holds a rider id and an opt-in value, each typed Any.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep

@Keep
data class WhatsappOptInReq(
    val rider_id: Any,
    val opt_in: Any
)
