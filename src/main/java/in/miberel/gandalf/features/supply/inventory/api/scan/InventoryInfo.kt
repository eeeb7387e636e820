/*
 * Gson model of a scanned item's AWB number, product name and product icon, all nullable and
 * defaulting to null.
 */
package `in`.miberel.gandalf.features.supply.inventory.api.scan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InventoryInfo(
    @SerializedName("awb_number") var awbNumber: String? = null,
    @SerializedName("product_name") var productName: String? = null,
    @SerializedName("product_icon") var productIcon: String? = null
)
