package `in`.miberel.gandalf.features.supply.inventory.api.listing

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Kept through code shrinking. description, dateOfTransaction and refreshInMilliseconds have no
 * defaults, so direct constructor calls must pass them.
 */
@Keep
data class InventoryAPIModel(
    @c("icon")
    var inventoryImageURL: String? = null,
    @c("name")
    var title: String? = null,
    @c("amount")
    var cost: Float? = null,
    @c("reference_id")
    var referenceNumber: String? = null,
    @c("content")
    var content: String? = null,
    @c("description")
    var description: String?,
    @c("transaction_date")
    var dateOfTransaction: String?,
    @c("remaining_payment_expiry_time")
    var refreshInMilliseconds: Long?,
    @c("payment_status")
    var paymentStatus: String? = null,
    @c("awb_number")
    var awbNumber: String? = null)
