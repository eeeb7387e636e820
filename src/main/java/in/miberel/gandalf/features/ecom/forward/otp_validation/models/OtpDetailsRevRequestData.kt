/*
 * Carries a list of AWB numbers with an order status and an order type, both strings, as a
 * Parcelable. The parcel stores no field names, so writeToParcel and createFromParcel must keep
 * the order of list, then status, then type.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class OtpDetailsRevRequestData(
    @c_2("awb_numbers") var awbNumbers: MutableList<String>,
    @c_2("order_status") var orderStatus: String,
    @c_2("order_type") var orderType: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(awbNumbers)
        parcel.writeString(orderStatus)
        parcel.writeString(orderType)
    }

    companion object CREATOR : Parcelable.Creator<OtpDetailsRevRequestData> {
        override fun createFromParcel(parcel: Parcel): OtpDetailsRevRequestData {
            // Every value is forced non-null with !!, so a parcel with a null list or string in
            // any slot throws here.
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
