/*
 * Resend button state: Hidden, Enabled, or Disabled with styled remaining-time text and two flags
 * that default to false.
 */
package com.miberel.gandalf.ecom.forward.features.otp.states

import android.text.Spanned
import androidx.annotation.Keep

sealed class ResendUiState {
    object Hidden : ResendUiState()

    @Keep
    data class Disabled(val remainingTime: Spanned, val hideButton: Boolean = false, val enabledAfterOneFailedAttempt: Boolean = false) : ResendUiState()
    object Enabled : ResendUiState()
}
