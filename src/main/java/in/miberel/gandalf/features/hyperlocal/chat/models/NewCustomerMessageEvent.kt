/*
 * Holds a new customer message along with its order id, and every field may be null.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat.models

import androidx.annotation.Keep

@Keep
class NewCustomerMessageEvent(
    val id: String?,
    val timeStamp: String?,
    val message: String?,
    val orderId: String?
)
