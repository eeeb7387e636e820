/*
 * Gson model of an AWB scan reply: a message, the scanned item's InventoryInfo and a payments
 * PaymentConfig; inventoryInfo defaults to an empty InventoryInfo, not null.
 */
package `in`.miberel.gandalf.features.supply.inventory.api.scan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.payments.core.data.api.PaymentConfig

@Keep
data class ScanAWBResponse(
    @SerializedName("message")
    var message:String? = null,
    @SerializedName("inventory_info")
    var inventoryInfo: InventoryInfo? = InventoryInfo(),
    @SerializedName("payment_config")
    var paymentConfig: PaymentConfig? = null
)
