/*
 * Wraps one required, reassignable OrderDisplayData that callers must always supply.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

@Keep
data class OrderModEvent(
    var orderDisplayData: OrderDisplayData
)
