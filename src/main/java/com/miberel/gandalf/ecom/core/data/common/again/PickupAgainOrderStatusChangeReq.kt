/*
 * Gson request body pairing userId with awbNumbers, which is sent under the order_id JSON key.
 */
package com.miberel.gandalf.ecom.core.data.common.again

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PickupAgainOrderStatusChangeReq(
    @SerializedName("user_id")
    var userId: Long,

    @SerializedName("order_id")
    var awbNumbers: List<String>
)
