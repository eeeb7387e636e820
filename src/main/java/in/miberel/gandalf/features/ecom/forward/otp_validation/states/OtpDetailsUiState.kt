/*
 * Two UI states: Empty carries nothing and Success wraps one OtpDetailsResponseData; being sealed,
 * a when over them needs no else branch.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.states

import androidx.annotation.Keep

import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.OtpDetailsResponseData

sealed class OtpDetailsUiState {
    object Empty: OtpDetailsUiState()
    @Keep
    data class Success(val otpDetailsResponseData: OtpDetailsResponseData) : OtpDetailsUiState()
}
