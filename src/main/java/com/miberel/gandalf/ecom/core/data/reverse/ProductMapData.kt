/*
 * Pairs a product id with its QC image count, both optional.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductMapData(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("qc_image_count")
    var qcImageCount: Int?
)
