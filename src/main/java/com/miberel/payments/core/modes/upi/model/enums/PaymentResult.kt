package com.miberel.payments.core.modes.upi.model.enums

/**
 * The enum Payment result.
 *
 */
enum class PaymentResult(private val identifier: String) {

    /**
     * Completed payment result.
     */
    COMPLETED("Transaction_Successful"),

    /**
     * Pending payment result.
     */
    PENDING("Transaction_Pending"),

    /**
     * Failed payment result.
     */
    FAILED("Transaction_Failed");

    /**
     * Maps a status identifier to its payment result; unknown identifiers count as pending.
     */
    companion object {
        /**
         * Null, "Transaction_Initiated" and any unrecognised string all give PENDING. Only an
         * exact, case-sensitive match gives COMPLETED or FAILED.
         */
        fun fromIdentifier(status: String?): PaymentResult = when (status) {
            COMPLETED.identifier -> COMPLETED
            FAILED.identifier -> FAILED
            "Transaction_Initiated" -> PENDING
            else -> PENDING
        }
    }

}
