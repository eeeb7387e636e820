/*
 * Carries an inventory record with payment status as a typed InventoryPaymentStatus instead of raw
 * text, plus a paymentMessage field.
 */
package `in`.miberel.gandalf.features.supply.inventory.api.listing

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.supply.inventory.enums.InventoryPaymentStatus

/**
 * Every property is a val, so changed records come from copy().
 */
@Keep
data class InventoryDataModel(
    val inventoryImageURL: String? = null,
    val title: String? = null,
    val cost: Float? = null,
    val referenceNumber: String? = null,
    val paymentMessage: String? = null,
    val content: String? = null,
    val description: String?,
    val paymentStatus: InventoryPaymentStatus? = null,
    val dateOfTransaction: String?,
    val refreshInMilliseconds: Long? = null,
    val awbNumber: String? = null
)
