/*
 * Represents the OTP step's outcome: empty, not required, or required with optional phone and
 * email.
 */
package com.miberel.gandalf.ecom.forward.features.seller.otp.models

import androidx.annotation.Keep

@Keep
sealed class OtpDataState {
    data object Empty : OtpDataState()
    data object OtpNotRequiredState : OtpDataState()
    data class OtpRequiredState(val phone: String?, val email: String?) : OtpDataState()
}
