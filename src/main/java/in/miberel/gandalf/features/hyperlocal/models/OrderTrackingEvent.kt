/*
 * Wraps one OrderDisplayData value as an order tracking event.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

@Keep
data class OrderTrackingEvent(
    val orderData: OrderDisplayData
)
