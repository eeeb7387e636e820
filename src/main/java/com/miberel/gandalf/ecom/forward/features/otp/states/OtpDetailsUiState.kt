/*
 * Screen state for OTP details: either Idle with no result, or Success holding the response data.
 */
package com.miberel.gandalf.ecom.forward.features.otp.states

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsResponseData

sealed class OtpDetailsUiState {
    object Idle : OtpDetailsUiState()
    @Keep
    data class Success(val otpDetailsResponseData: OtpDetailsResponseData): OtpDetailsUiState()
}
