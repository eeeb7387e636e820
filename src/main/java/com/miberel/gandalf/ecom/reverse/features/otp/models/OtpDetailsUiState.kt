package com.miberel.gandalf.ecom.reverse.features.otp.models

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.forward.otp.OtpDetailsResponseData

/**
 * Sealed class representing the various UI states for OTP details.
 * It is sealed to ensure that all possible states are known at compile time.
 */
sealed class OtpDetailsUiState {
    /**
     * State without any OTP details.
     */
    object Idle : OtpDetailsUiState()

    /**
     * Represents the state when OTP details were loaded. It holds the response data.
     */
    @Keep
    data class Success(
        val otpDetailsResponseData: OtpDetailsResponseData
    ) : OtpDetailsUiState()
}
