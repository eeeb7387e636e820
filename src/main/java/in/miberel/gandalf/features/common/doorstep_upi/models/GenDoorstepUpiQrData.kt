/*
 * Gson model for a generated QR response, carrying a QR code string and a payment link, both
 * optional.
 */
package `in`.miberel.gandalf.features.common.doorstep_upi.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenDoorstepUpiQrData (

    @SerializedName("qr_code_string")
    val qrCodeString: String?= null,

    @SerializedName("payment_link")
    val paymentLink : String? = null
)
