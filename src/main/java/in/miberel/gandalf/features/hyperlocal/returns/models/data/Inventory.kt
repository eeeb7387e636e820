/*
 * Immutable inventory return section with InventoryData items, a Por value, status flags, and an
 * optional message and return id.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnSection

@Keep
data class Inventory(
    val inventory_list: List<InventoryData>,
    val por: Por,
    val is_return_all: Boolean,
    val is_returned: Boolean,
    val message: String?,
    val return_id: String?,
    val deposit_recommended :Boolean
): ReturnSection
