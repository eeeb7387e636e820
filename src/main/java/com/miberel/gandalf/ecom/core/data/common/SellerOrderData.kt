/*
 * Holds a seller order parsed by Gson from JSON, each field read from its SerializedName key; all
 * fields are nullable, so absent keys leave null.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SellerOrderData(
    @SerializedName("awb_number")
    val awbNumber: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("order_status")
    val orderStatus: Int?,
    @SerializedName("remarks")
    val remarks: Int?,
    @SerializedName("rms_rider_id")
    val riderId: Int?,
    @SerializedName("ecom_rider_id")
    val rId: Int?
)
