/*
 * Links an order id to its list of PostObjects; both may be null.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

@Keep
data class ImagePostObjectsData(
    @c_2("order_id")
    var orderId: Long?,

    @c_2("urls")
    var postObjects: List<PostObjects>?
)
