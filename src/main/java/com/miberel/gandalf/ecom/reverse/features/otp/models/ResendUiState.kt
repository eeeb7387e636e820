package com.miberel.gandalf.ecom.reverse.features.otp.models

import android.text.Spanned
import androidx.annotation.Keep

/**
 * Sealed class representing the different states of the "Resend OTP" button.
 */
sealed class ResendUiState {
    /** The resend button is not shown. */
    object Hidden : ResendUiState()

    /** The resend button is disabled, showing the remaining time. */
    @Keep
    data class Disabled(val remainingTime: Spanned) : ResendUiState()

    /** The resend button is enabled. */
    object Enabled : ResendUiState()
}
