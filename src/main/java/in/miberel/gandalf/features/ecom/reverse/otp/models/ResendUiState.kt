/*
 * Models the resend control as hidden, enabled, or disabled with a styled remaining-time text.
 */
package `in`.miberel.gandalf.features.ecom.reverse.otp.models

import android.text.Spanned

import androidx.annotation.Keep

sealed class ResendUiState {
    object Hidden : ResendUiState()
    object Enabled : ResendUiState()

    @Keep
    data class Disabled(val remainingTime: Spanned) : ResendUiState()
}
