/*
 * Resend states: Disabled carries styled remaining-time text, while Enabled and Sending carry no
 * data.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.states

import android.text.Spanned

import androidx.annotation.Keep

sealed class ResendUiState {
    @Keep
    data class Disabled(val remainingTime: Spanned): ResendUiState()
    object Enabled: ResendUiState()
    object Sending: ResendUiState()
}
