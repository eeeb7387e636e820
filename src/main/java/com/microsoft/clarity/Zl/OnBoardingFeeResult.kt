package com.microsoft.clarity.Zl

import com.miberel.payments.core.data.api.PaymentConfig

/** What the onboarding-fee step hears of its payment-config fetch (OnBoardingFeeViewModel). */
interface OnBoardingFeeResult {
    /** The fetch started. */
    fun a()

    /** The fetch failed with [errorMessage]. */
    fun b(errorMessage: String?)

    /** The payment config arrived, its payment body and dynamic island attached. */
    fun c(config: PaymentConfig)
}
