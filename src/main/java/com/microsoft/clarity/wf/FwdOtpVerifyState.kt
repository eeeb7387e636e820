package com.microsoft.clarity.wf

/**
 * The forward OTP screen's verify state, under the name FwdOtpViewModel uses: a_2 is the initial
 * (or reset) state, b an entered OTP that did not match, c an entered OTP that matched.
 */
enum class FwdOtpVerifyState { a_2, b, c }
