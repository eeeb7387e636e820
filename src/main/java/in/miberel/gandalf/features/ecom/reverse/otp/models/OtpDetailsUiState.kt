/*
 * Models the OTP details screen as idle or holding a loaded OtpDetailsResponseData from the
 * forward flow.
 */
package `in`.miberel.gandalf.features.ecom.reverse.otp.models

import androidx.annotation.Keep

import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.OtpDetailsResponseData

sealed class OtpDetailsUiState {
    object Idle : OtpDetailsUiState()

    @Keep
    data class Success(val otpDetailsResponseData: OtpDetailsResponseData) : OtpDetailsUiState()
}
