/*
 * Gson-serialized, parcelable payload with a non-null message and otp, mapped to the JSON keys of
 * the same names.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResendOtpResponseData(
    @SerializedName("message")
    var message: String,
    @SerializedName("otp")
    var otp: String
): Parcelable
