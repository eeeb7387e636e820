/*
 * Carries a status id, a remark and a nullable order status, and flattens them into a Parcel as an
 * int and two strings so they can be rebuilt in that same order.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EcomRemarkData(
    var statusId: Int = -1,
    var remark: String = "",
    var order_status: String?= "",
): Parcelable {
    companion object CREATOR: Parcelable.Creator<EcomRemarkData> {
        override fun createFromParcel(parcel: Parcel): EcomRemarkData {
            // Fields are read in write order; the non-null assertion holds because remark, being
            // non-nullable, is never written as null.
            return EcomRemarkData(parcel.readInt(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<EcomRemarkData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(statusId)
            writeString(remark)
            writeString(order_status)
        }
    }
}
