/*
 * Pairs an order id with an optional, mutable list of issue tag strings.
 */
package `in`.miberel.gandalf.database.tables.liveOrderSupport

import androidx.annotation.Keep

@Keep
data class LiveOrderIssueTagData(
    val orderId: String,
    var issueTagList: ArrayList<String>? = null
)
