/*
 * Gson model for one rider transaction. Every field is nullable, so Kotlin callers must handle any
 * key missing from the JSON, which Gson leaves null.
 */
package `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RiderTransactions(
    @SerializedName("id")
    var id: String?,
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("payment_status")
    var paymentStatus: String?,
    @SerializedName("reference_id")
    var referenceId: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("deduction_type")
    var deductionType: Int?,
    @SerializedName("transaction_time")
    var transactionTime: String?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("source_type")
    var sourceType: String?
)
