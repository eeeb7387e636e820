/*
 * Wraps a detected OTP string as a single immutable event value.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

@Keep
data class OtpDetectedEvent(
    val otp: String
)
