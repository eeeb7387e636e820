/*
 * Carries a response made of a message, an optional AWB number and OTP, and an otp-required flag,
 * and passes it between Android components as a Parcelable. The parcel keeps fields by position,
 * so writeToParcel and createFromParcel must keep the same order.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class CustomerUndeliveredOtpResponseData(
    @c_2("message") var message: String,
    @c_2("awb_number") var awbNumber: String?,
    @c_2("otp") var otp: String?,
    @c_2("otp_required") var otpRequired: Boolean
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(awbNumber)
        parcel.writeString(otp)
        // The flag is stored as an Int, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero value as true.
        parcel.writeInt(if (otpRequired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CustomerUndeliveredOtpResponseData> {
        override fun createFromParcel(parcel: Parcel): CustomerUndeliveredOtpResponseData {
            return CustomerUndeliveredOtpResponseData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CustomerUndeliveredOtpResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
