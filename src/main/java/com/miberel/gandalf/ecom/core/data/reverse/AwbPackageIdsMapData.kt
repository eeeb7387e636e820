/*
 * Gson-mapped pair of an awb and the package id read from the "packet_id" key; either may be null.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AwbPackageIdsMapData(
    @field:SerializedName("awb")
    var awb: String?,

    @field:SerializedName("packet_id")
    var packageId: String?
)
