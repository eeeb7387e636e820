package `in`.miberel.gandalf.features.supply.inventory.api.scan

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.payments.core.data.api.PaymentConfig

/**
 * inventoryInfo defaults to an empty InventoryInfo rather than null; message and paymentConfig
 * default to null.
 */
@Keep
data class ScanAWBResponse(
    @c("message")
    var message:String? = null,
    @c("inventory_info")
    var inventoryInfo: InventoryInfo? = InventoryInfo(),
    @c("payment_config")
    var paymentConfig: PaymentConfig? = null
)
