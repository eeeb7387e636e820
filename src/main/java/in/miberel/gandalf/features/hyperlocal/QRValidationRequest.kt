/*
 * Carries a QR code value, which Gson serializes under the key qr_code_value.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class QRValidationRequest(
    @field:SerializedName("qr_code_value")
    val mQRCodeValue: String
)
