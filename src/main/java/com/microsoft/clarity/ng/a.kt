package com.microsoft.clarity.ng

/**
 * The reverse-pickup OTP check (RevOtpViewModel.verifyState, read by RevOtpFragment):
 * [a] not checked yet, [b] the entered OTP does not match, [c] the OTP is verified.
 */
sealed class a {
    object a : com.microsoft.clarity.ng.a()
    object b : com.microsoft.clarity.ng.a()
    object c : com.microsoft.clarity.ng.a()

    companion object {
        /** The not-yet-checked state under the second name its readers use. */
        @JvmField
        val a_2: com.microsoft.clarity.ng.a = a
    }
}
