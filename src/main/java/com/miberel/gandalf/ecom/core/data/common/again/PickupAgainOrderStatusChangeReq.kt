package com.miberel.gandalf.ecom.core.data.common.again

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * The list of AWB numbers is tagged order_id, not awb_number.
 */
@Keep
data class PickupAgainOrderStatusChangeReq(
    @c("user_id")
    var userId: Long,

    @c("order_id")
    var awbNumbers: List<String>
)
