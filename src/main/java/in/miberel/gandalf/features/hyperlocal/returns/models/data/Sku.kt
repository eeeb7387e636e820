/*
 * Describes one returned product line: only isCheckBox, rts_order_id, is_sku and isSelected can
 * change after creation, and both selection flags start false.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

@Keep
data class Sku(
    val id: Int,
    val is_return_reason: Boolean,
    val product_name: String,
    val quantity_returned: Double,
    val return_reason: String?,
    val unit_price: Double,
    var isCheckBox: Boolean = false,
    var rts_order_id: Int,
    var is_sku: Boolean,
    var isSelected: Boolean = false

)
