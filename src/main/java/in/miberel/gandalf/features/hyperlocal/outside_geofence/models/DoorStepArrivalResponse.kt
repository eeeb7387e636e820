/*
 * Holds the server's doorstep-arrival reply, which Gson fills by reflection, matching each
 * property to the JSON key named in its @SerializedName.
 */
package `in`.miberel.gandalf.features.hyperlocal.outside_geofence.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoorStepArrivalResponse(
    @SerializedName("status")
    var isStatus: Boolean = false,
    @SerializedName("warning")
    var isWarning: Boolean = false,
    @SerializedName("otp_bypass")
    var isOTPBypass: Boolean = false,
    @SerializedName("message")
    val message: String?,
    @SerializedName("response_code")
    var responseCode: Int,

    @SerializedName("is_delivery_otp_required")
    var isDeliveryOTPReqd: Boolean = false,

    @SerializedName("resend_otp")
    var isResendEnabled: Boolean = false,
)
