/*
 * Gson-mapped pair of an order id and an image count; an absent JSON key leaves either one null.
 */
package com.miberel.gandalf.ecom.core.data.forward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TamperedOrderData (
    @SerializedName("id")
    var id: Long?,
    @SerializedName("image_count")
    var imageCount: Int?,
)
