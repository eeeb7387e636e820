package `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * totalPages is read from the "pages" key and becomes the Triple's third value.
 */
@Keep
data class RiderTransactionsResponse(
    @c("message")
    var message: String,
    @c("rider_transactions")
    var riderTransactions: ArrayList<RiderTransactions>,
    @c("pages")
    var totalPages: Int
)
