/*
 * Holds the body of a request with fields named awb_number, status and resend, serialized by Gson.
 * It parcels the data as six values in declaration order, and createFromParcel reads them back in
 * the same order.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CustomerSellerUndeliveredOtpRequestData(
    @field:SerializedName("awb_number")
    var awbNumber: String,
    @field:SerializedName("awb_numbers")
    var awbNumbers: List<String>? = null,
    @field:SerializedName("status")
    var orderStatus: String,
    @field:SerializedName("remarks")
    var remarkSubStatus: String? = null,
    @field:SerializedName("order_type")
    var orderType: String? = null,
    @field:SerializedName("resend")
    var resend: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(awbNumber)
            // writeStringList accepts null, and createStringArrayList on the reading side returns
            // null for it, so a missing list survives the round trip.
            writeStringList(awbNumbers)
            writeString(orderStatus)
            writeString(remarkSubStatus)
            writeString(orderType)
            // resend is written as 1 for true and 0 for false, and the reader treats any non-zero
            // int as true.
            writeInt(if (resend) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomerSellerUndeliveredOtpRequestData> {
        override fun createFromParcel(parcel: Parcel): CustomerSellerUndeliveredOtpRequestData {
            with(parcel) {
                return CustomerSellerUndeliveredOtpRequestData(
                    readString()!!,
                    createStringArrayList(),
                    readString()!!,
                    readString(),
                    readString(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<CustomerSellerUndeliveredOtpRequestData?> =
            arrayOfNulls(size)
    }
}
