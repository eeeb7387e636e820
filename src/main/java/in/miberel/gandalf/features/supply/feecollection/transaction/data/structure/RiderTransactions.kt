package `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so callers must handle any value being absent.
 */
@Keep
data class RiderTransactions(
    @c("id")
    var id: String?,
    @c("amount")
    var amount: String?,
    @c("payment_status")
    var paymentStatus: String?,
    @c("reference_id")
    var referenceId: String?,
    @c("description")
    var description: String?,
    @c("deduction_type")
    var deductionType: Int?,
    @c("transaction_time")
    var transactionTime: String?,
    @c("content")
    var content: String?,
    @c("source_type")
    var sourceType: String?
)
