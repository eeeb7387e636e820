package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * The id property is tagged "order_id", unlike DeliveryItem's "id".
 */
@Keep
data class TripOrder(
    @c("order_id") val id: Int,
    @c("mode") val mode: String,
    @c("amount") val amount: Double,
    @c("drop_cluster") val dropCluster: String,
)
