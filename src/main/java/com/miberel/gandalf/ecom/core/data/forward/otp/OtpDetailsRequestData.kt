/*
 * Request body holding AWB numbers, an order status and an order type, serialized by Gson under
 * the SerializedName keys. It is parcelled as a string list, an int and a string, in that order.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpDetailsRequestData(
    @SerializedName("awb_numbers") var awbNumbers: List<String>,
    @SerializedName("order_status") var orderStatus: Int,
    @SerializedName("order_type") var orderType: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeStringList writes the list's size and then each entry, which
            // createStringArrayList reads back.
            writeStringList(awbNumbers)
            writeInt(orderStatus)
            writeString(orderType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpDetailsRequestData> =
            object : Parcelable.Creator<OtpDetailsRequestData> {
                override fun newArray(size: Int) = arrayOfNulls<OtpDetailsRequestData>(size)

                // Fields are read in the order they were written, and either !! throws if the list
                // or the order type comes back null.
                override fun createFromParcel(source: Parcel) = OtpDetailsRequestData(
                    awbNumbers = source.createStringArrayList()!!,
                    orderStatus = source.readInt(),
                    orderType = source.readString()!!
                )
            }
    }
}
