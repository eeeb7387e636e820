/*
 * Request body naming one awb number and an optional status, mapped to JSON keys by Gson and made
 * Parcelable for passing between Android components.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResendOtpRequestData(
    @SerializedName("awb_number")
    var awbNumber: String,
    @SerializedName("status")
    var status: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(awbNumber)
        dest.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResendOtpRequestData> {
        override fun createFromParcel(parcel: Parcel): ResendOtpRequestData {
            // Reads the two strings in write order. Only awbNumber is asserted non-null, so a null
            // status written by writeToParcel comes back as null.
            return ResendOtpRequestData(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResendOtpRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
