/*
 * Gson model for one page of the transaction listing: a message, that page's transactions, and the
 * total page count read from the "pages" key.
 */
package `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RiderTransactionsResponse(
    @SerializedName("message")
    var message: String,
    @SerializedName("rider_transactions")
    var riderTransactions: ArrayList<RiderTransactions>,
    @SerializedName("pages")
    var totalPages: Int
)
