/*
 * Holds an OTP lookup reply with an AWB number, a message, an OTP, an OTP-required flag, a seller
 * contact and email, an optional delivery OTP id and a masked phone number. Gson fills it from the
 * SerializedName keys, so the email property binds to the JSON key "email_id". writeToParcel and
 * the private Parcel constructor must keep the same eight-value order, and CREATOR sends each
 * Parcel to that constructor.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpDetailsResponseData(
    @SerializedName("awb_number") var awbNumber: String?,
    @SerializedName("message") var message: String,
    @SerializedName("otp") var otp: String?,
    @SerializedName("otp_required") var otpRequired: Boolean,
    @SerializedName("seller_contact") var sellerContact: String?,
    @SerializedName("email_id") var sellerEmail: String?,
    @SerializedName("seller_delivery_otp_id") var sellerDeliveryOtpId: Int? = null,
    @SerializedName("masked_phone_number") var maskedPhoneNumber: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(awbNumber)
            writeString(message)
            writeString(otp)
            // True is stored as 1 and false as 0, and the reader turns any nonzero int back into
            // true.
            writeInt(if (otpRequired) 1 else 0)
            writeString(sellerContact)
            writeString(sellerEmail)
            // A presence flag precedes the nullable id
            val otpId = sellerDeliveryOtpId
            // With no id only a 0 is written, and an id of 7 writes 1 and then 7, so a nullable
            // Int fits the int-only Parcel calls.
            if (otpId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(otpId)
            }
            writeString(maskedPhoneNumber)
        }
    }

    /**
     * The read order matches the write order. message is the only String read with !!, so a null
     * there throws NullPointerException, while every other String may come back null.
     */
    private constructor(parcel: Parcel) : this(
        awbNumber = parcel.readString(),
        message = parcel.readString()!!,
        otp = parcel.readString(),
        otpRequired = parcel.readInt() != 0,
        sellerContact = parcel.readString(),
        sellerEmail = parcel.readString(),
        sellerDeliveryOtpId = if (parcel.readInt() == 0) null else parcel.readInt(),
        maskedPhoneNumber = parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtpDetailsResponseData> {
            override fun newArray(size: Int) = arrayOfNulls<OtpDetailsResponseData>(size)

            // Delegates to the private constructor, which reads the fields in the order
            // writeToParcel wrote them.
            override fun createFromParcel(source: Parcel) = OtpDetailsResponseData(source)
        }
    }
}
