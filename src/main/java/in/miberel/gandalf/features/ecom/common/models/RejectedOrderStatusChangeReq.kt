/*
 * Mutable holder of the user id, runsheet id and order id, none nullable.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep

@Keep
class RejectedOrderStatusChangeReq (
    var user_id: Long,
    var runsheet_id: Int,
    var order_id: String) {
}
