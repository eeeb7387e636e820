/*
 * Gson model for a call-masking response, holding a message and a customer number, both nullable.
 */
package `in`.miberel.gandalf.features.hyperlocal.call_masking.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerCallData (
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("customer_number")
    var customerNumber: String? = null
)
