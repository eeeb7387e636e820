/*
 * Gson model of an order's SKU response: a message, an order ID, bag details and an SKU detail
 * list, all nullable so that missing JSON fields arrive as null.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.BagInfo

@Keep
data class SkuDetailsData(
    @SerializedName("message")
    var message: String?,

    @SerializedName("order_id")
    val orderId: String?,

    @SerializedName("bag_details")
    val bagInfo: ArrayList<BagInfo>?,

    @SerializedName("sku_details")
    val hlOrderSkuDetailsArrayList: java.util.ArrayList<HlOrderSkuDetails>?
)
