/*
 * Links an order id to its upload targets; Gson fills both, and either may be null.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImagePostObjectsData(
    @SerializedName("order_id")
    var orderId: Long?,
    @SerializedName("urls")
    var postObjects: List<PostObjects>?
)
