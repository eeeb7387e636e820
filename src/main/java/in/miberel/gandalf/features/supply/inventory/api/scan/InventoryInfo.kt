package `in`.miberel.gandalf.features.supply.inventory.api.scan

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * All three fields are nullable and default to null, so any may be absent.
 */
@Keep
data class InventoryInfo(
    @c("awb_number") var awbNumber: String? = null,
    @c("product_name") var productName: String? = null,
    @c("product_icon") var productIcon: String? = null
)
