/*
 * Describes one return order by its ids and an optional SKU list, so it can be passed wherever a
 * ReturnRow is expected.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnRow

/**
 * When not supplied, isReturn defaults to false and the two Double fields default to null.
 */
@Keep
data class Order(
    val coid: String?,
    val rts_order_id: Int,
    val sfx_order_id: Int,
    val sku_list: List<Sku>?,
    var isReturn: Boolean = false,
    val order_distance: Double? = null,
    val rts_order_count: Double? = null,

):ReturnRow
