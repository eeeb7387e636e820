/*
 * Request body holding awb numbers with an order status and an order type. Gson maps the
 * properties to snake_case JSON keys, and the Parcelable methods let the object travel in Android
 * bundles and intents. writeToParcel and createFromParcel must stay in step, field for field.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpDetailsRevRequestData(
    @SerializedName("awb_numbers")
    var awbNumbers: MutableList<String>,
    @SerializedName("order_status")
    var orderStatus: String,
    @SerializedName("order_type")
    var orderType: String
) : Parcelable {
    /**
     * Writes the list first, then the two strings. The parcel carries no field tags, so
     * createFromParcel has to read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(awbNumbers)
        dest.writeString(orderStatus)
        dest.writeString(orderType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpDetailsRevRequestData> {
        override fun createFromParcel(parcel: Parcel): OtpDetailsRevRequestData {
            return OtpDetailsRevRequestData(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OtpDetailsRevRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
