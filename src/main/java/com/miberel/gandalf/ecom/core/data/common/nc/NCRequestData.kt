/*
 * Carries an awb number and an order type under snake_case JSON keys, both null unless set.
 */
package com.miberel.gandalf.ecom.core.data.common.nc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NCRequestData(
    @SerializedName("awb_number")
    val awbNumber: String? = null,
    @SerializedName("order_type")
    val orderType: String? = null
)
