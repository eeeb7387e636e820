package com.miberel.payments.core.modes.upi.model.enums

/**
 * Enum class to manage What kind of Payment is required
 */


/**
 * The enum Payment option.
 */
enum class PaymentOption {
    /**
     * Entries carry no identifier string, unlike PaymentResult, so only their names distinguish
     * them.
     */
    UPI,
    PAYOUT
}
