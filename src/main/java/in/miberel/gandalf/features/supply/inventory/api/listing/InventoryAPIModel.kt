/*
 * Holds one inventory record as parsed from JSON by Gson, where each SerializedName ties a Kotlin
 * property to a differently named JSON key. Renaming a property therefore leaves the JSON format
 * unchanged. @Keep stops shrinking tools from removing or renaming the class.
 */
package `in`.miberel.gandalf.features.supply.inventory.api.listing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Three properties have no defaults, so Kotlin callers must pass them, yet all stay nullable.
 */
@Keep
data class InventoryAPIModel(
    @SerializedName("icon")
    var inventoryImageURL: String? = null,
    @SerializedName("name")
    var title: String? = null,
    @SerializedName("amount")
    var cost: Float? = null,
    @SerializedName("reference_id")
    var referenceNumber: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("description")
    var description: String?,
    @SerializedName("transaction_date")
    var dateOfTransaction: String?,
    @SerializedName("remaining_payment_expiry_time")
    var refreshInMilliseconds: Long?,
    @SerializedName("payment_status")
    var paymentStatus: String? = null,
    @SerializedName("awb_number")
    var awbNumber: String? = null)
