/*
 * Holds one inventory item linked to a return order through rts_order_id, with a count, id and
 * name.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnRow

/**
 * The three flags are var so they can change after creation, and isSelected defaults to false.
 */
@Keep
data class InventoryData(
    val count: Int,
    val id: Int,
    val name: String,
    val rts_order_id: Int,
    var isShowCheckBox: Boolean,
    var isReturn: Boolean,
    var isSelected: Boolean = false
):ReturnRow
