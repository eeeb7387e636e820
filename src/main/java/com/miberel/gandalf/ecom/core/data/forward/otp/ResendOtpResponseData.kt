/*
 * Response payload with a message and an otp string, filled by Gson from JSON and made Parcelable
 * so it can be handed between Android components.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResendOtpResponseData(
    @SerializedName("message")
    var message: String,
    @SerializedName("otp")
    var otp: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResendOtpResponseData> {
        override fun createFromParcel(parcel: Parcel): ResendOtpResponseData {
            // Reads message and then otp, the order writeToParcel used. Either !! throws if the
            // parcel holds a null in that slot.
            return ResendOtpResponseData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResendOtpResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
