/*
 * Holds user, runsheet and order ids under their snake_case property names.
 */
package com.miberel.gandalf.ecom.core.data.common.again

import androidx.annotation.Keep

@Keep
class RejectedOrderStatusChangeReq(
    var user_id: Long,
    var runsheet_id: Int,
    var order_id: String
)
