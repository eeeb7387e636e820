/*
 * Builds an order request with numOfResults, request_type and startCount, all kept as strings, for
 * Gson serialization and Parcel transfer. Both directions handle the three strings in the same
 * order, and reading one back as null throws.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@SuppressLint("ParcelCreator")
data class EcomOrderReqData(
    @SerializedName("numOfResults") var numOfResults: String,
    @SerializedName("request_type") var requestType: String,
    @SerializedName("startCount") var startCount: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EcomOrderReqData> {
        override fun createFromParcel(parcel: Parcel): EcomOrderReqData {
            // The argument order must match writeToParcel, because swapping it would silently swap
            // the fields.
            return EcomOrderReqData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EcomOrderReqData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(numOfResults)
        dest.writeString(requestType)
        dest.writeString(startCount)
    }
}
