/*
 * Carries OTP details for an AWB as a Parcelable: a message, an otp-required flag, and a nullable
 * AWB number, OTP, seller contact and seller email. The six values sit in the parcel by position,
 * so writeToParcel and createFromParcel must change together.
 */
package `in`.miberel.gandalf.features.ecom.forward.otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class OtpDetailsResponseData(
    @c_2("awb_number") var awbNumber: String?,
    @c_2("message") var message: String,
    @c_2("otp") var otp: String?,
    @c_2("otp_required") var otpRequired: Boolean,
    @c_2("seller_contact") var sellerContact: String?,
    @c_2("email_id") var sellerEmail: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awbNumber)
        parcel.writeString(message)
        parcel.writeString(otp)
        // The flag travels as an Int: true is written as 1, and any non-zero value reads back as
        // true.
        parcel.writeInt(if (otpRequired) 1 else 0)
        parcel.writeString(sellerContact)
        parcel.writeString(sellerEmail)
    }

    companion object CREATOR : Parcelable.Creator<OtpDetailsResponseData> {
        override fun createFromParcel(parcel: Parcel): OtpDetailsResponseData {
            // Only message is forced non-null with !!.
            return OtpDetailsResponseData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtpDetailsResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
