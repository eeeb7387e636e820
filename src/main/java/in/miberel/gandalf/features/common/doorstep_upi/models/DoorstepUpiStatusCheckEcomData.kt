/*
 * Gson model for a payment status check response, matching the other status model except that
 * imageObject is read from the image_object key.
 */
package `in`.miberel.gandalf.features.common.doorstep_upi.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoorstepUpiStatusCheckEcomData(

    @SerializedName("payment_status")
    var paymentStatus: String = "PENDING",

    @SerializedName("image_object")
    var imageObject: ImageObject? = null,
)
