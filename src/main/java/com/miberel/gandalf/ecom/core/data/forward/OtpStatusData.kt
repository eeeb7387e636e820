/*
 * Holds int status codes and an OTP string, which Gson maps to the keys status and otp.
 * OtpStatusDataCreator must read the Parcel in the order written here.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpStatusData(
    @field:SerializedName("status") var statuses: List<Int>?,
    @field:SerializedName("otp") var otp: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpStatusData> = OtpStatusDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0; otherwise the code writes 1, the size, then each int, so
        // [2,5] becomes 1,2,2,5.
        if (this.statuses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statuses!!.size)
            statuses!!.forEach {
                dest.writeInt(it)
            }
        }
        dest.writeString(this.otp)
    }
}
