package com.microsoft.clarity.ng

/**
 * The reverse-pickup OTP check (RevOtpViewModel.verifyState, read by RevOtpFragment):
 * [a] not checked yet, [b] the entered OTP does not match, [c] the OTP is verified.
 */
sealed class RevOtpVerifyState {
    object a : com.microsoft.clarity.ng.RevOtpVerifyState()
    object b : com.microsoft.clarity.ng.RevOtpVerifyState()
    object c : com.microsoft.clarity.ng.RevOtpVerifyState()

    companion object {
        /**
         * The not-yet-checked state under the second name its readers use. Read when asked: a field
         * would be set while [a] itself is still being created (its superclass initialises this
         * companion first), and so hold null.
         */
        val a_2: com.microsoft.clarity.ng.RevOtpVerifyState get() = a
    }
}
