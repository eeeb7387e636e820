/*
 * Gson-serialized, parcelable payload holding an awb number and an optional status, read and
 * written under the JSON keys awb_number and status.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResendOtpRequestData(
    @SerializedName("awb_number")
    var awbNumber: String,
    @SerializedName("status")
    var status: String?
): Parcelable
