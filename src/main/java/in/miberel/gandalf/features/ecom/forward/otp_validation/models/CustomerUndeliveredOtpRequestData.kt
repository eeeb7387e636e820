/*
 * Carries an AWB number and an order status between Android components as a Parcelable. The parcel
 * stores values by position only, so writeToParcel and createFromParcel must read and write the
 * two strings in the same order.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class CustomerUndeliveredOtpRequestData(
    @c_2("awb_number") var awbNumber: String,
    @c_2("status") var orderStatus: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awbNumber)
        parcel.writeString(orderStatus)
    }

    companion object CREATOR : Parcelable.Creator<CustomerUndeliveredOtpRequestData> {
        override fun createFromParcel(parcel: Parcel): CustomerUndeliveredOtpRequestData {
            // Reads the strings back in write order, and the !! throws if either slot holds null.
            return CustomerUndeliveredOtpRequestData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomerUndeliveredOtpRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
