/*
 * Holds a paging request made of three strings: a result count, a request type and a start
 * position. It converts them to and from an Android Parcel in declaration order.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import fc.SerializedName

@Keep
@SuppressLint("ParcelCreator")
data class EcomOrderReqData(
        @SerializedName("numOfResults")
        var numOfResults: String,
        @SerializedName("request_type")
        var requestType: String,
        @SerializedName("startCount")
        var startCount: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(numOfResults)
        out.writeString(requestType)
        out.writeString(startCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomOrderReqData> = object : Parcelable.Creator<EcomOrderReqData> {
            override fun createFromParcel(parcel: Parcel): EcomOrderReqData {
                // The three arguments are evaluated left to right, so each read lines up with the
                // write order above. A null string read back makes !! throw.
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
    }
}
