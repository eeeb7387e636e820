/*
 * Wraps one order identifier string in a small data class.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class OrderId(
        var orderId: String
        )
