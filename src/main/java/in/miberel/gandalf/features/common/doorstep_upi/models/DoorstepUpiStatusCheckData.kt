/*
 * Gson model for a payment status check response; with every parameter defaulted, a missing
 * payment_status stays "PENDING", and the presigned_data key fills imageObject.
 */
package `in`.miberel.gandalf.features.common.doorstep_upi.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoorstepUpiStatusCheckData(

    @SerializedName("payment_status")
    var paymentStatus: String = "PENDING",

    @SerializedName("presigned_data")
    var imageObject: ImageObject? = null,
)
