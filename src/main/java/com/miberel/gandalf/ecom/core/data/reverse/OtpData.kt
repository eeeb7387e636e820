/*
 * Holds an OTP and a list of statuses taken from the JSON key "status"; its Parcelable code writes
 * the list and then the string, and createFromParcel reads them back in that same order.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpData(
    @SerializedName("status")
    var statuses: List<String>?,
    @SerializedName("otp")
    var otp: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list comes back as null from createStringArrayList.
        dest.writeStringList(statuses)
        dest.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpData> {
        override fun createFromParcel(parcel: Parcel): OtpData {
            return OtpData(
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtpData?> {
            return arrayOfNulls(size)
        }
    }
}
