/*
 * Pairs an order id, kept as a string, with an optional trip record.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import `in`.miberel.gandalf.database.tables.TripOrderData

@Keep
data class CustArrivedEvent(
    val orderId: String,
    val tripOrderData: TripOrderData?
)
