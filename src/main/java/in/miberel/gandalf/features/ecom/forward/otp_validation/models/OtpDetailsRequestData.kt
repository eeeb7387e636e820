/*
 * Carries a list of AWB numbers, an integer order status and an order type as a Parcelable. The
 * parcel keeps no field names, so writeToParcel and createFromParcel must handle the list, the Int
 * and the string in the same order.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class OtpDetailsRequestData(
    @c_2("awb_numbers") var awbNumbers: MutableList<String>,
    @c_2("order_status") var orderStatus: Int,
    @c_2("order_type") var orderType: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(awbNumbers)
        parcel.writeInt(orderStatus)
        parcel.writeString(orderType)
    }

    companion object CREATOR : Parcelable.Creator<OtpDetailsRequestData> {
        override fun createFromParcel(parcel: Parcel): OtpDetailsRequestData {
            // createStringArrayList rebuilds the list as a new ArrayList, and an empty list comes
            // back empty, not null.
            return OtpDetailsRequestData(
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OtpDetailsRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
