/*
 * Turns server transaction-status strings into the four payment states shown for inventory items.
 */
package `in`.miberel.gandalf.features.supply.inventory.enums

enum class InventoryPaymentStatus(private val identifier: String) {
    COMPLETED("Transaction_Successful"),
    PENDING("Transaction_Pending"),
    REFUNDED("Refunded"),
    FAILED("Transaction_Failed");

    companion object {
        /**
         * "Transaction_Initiated" also maps to PENDING, and any other string or null falls back to
         * COMPLETED, so "Unknown_Status" yields COMPLETED.
         */
        fun fromIdentifier(value: String?): InventoryPaymentStatus {
            return when (value) {
                REFUNDED.identifier -> REFUNDED
                COMPLETED.identifier -> COMPLETED
                FAILED.identifier -> FAILED
                "Transaction_Initiated", PENDING.identifier -> PENDING
                else -> COMPLETED
            }
        }
    }
}
