/*
 * Holds one page of payout transaction history read from JSON: page number, result and page
 * counts, plus that page's TransactionData entries.
 */
package `in`.miberel.gandalf.features.common.payout.models.transaction_history

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * transactionData defaults to an empty list, so an instance built in Kotlin starts with no entries
 * rather than null.
 */
@Keep
data class TransactionHistoryData(
    @SerializedName("page_no")
    var pageNo: Int? = null,
    @SerializedName("num_results")
    var numResults: Int? = null,
    @SerializedName("pages")
    var pages: Int? = null,
    @SerializedName("transaction_data")
    var transactionData: ArrayList<TransactionData> = arrayListOf()
)
