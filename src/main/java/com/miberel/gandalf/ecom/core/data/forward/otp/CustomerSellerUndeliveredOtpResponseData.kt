/*
 * Holds a server reply with a message, an AWB number, an OTP, an OTP-required flag, an optional
 * delivery OTP id and a masked phone number. Gson fills it from the JSON keys in the
 * SerializedName annotations, and Parcel carries it between Android components. writeToParcel and
 * the private Parcel constructor must handle the same six values in the same order, and CREATOR
 * passes each incoming Parcel to that constructor.
 */
package com.miberel.gandalf.ecom.core.data.forward.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson can still bind its
 * fields by reflection.
 */
@Keep
data class CustomerSellerUndeliveredOtpResponseData(
    @SerializedName("message") var message: String,
    @SerializedName("awb_number") var awbNumber: String?,
    @SerializedName("otp") var otp: String?,
    @SerializedName("otp_required") var otpRequired: Boolean,
    @SerializedName("seller_delivery_otp_id") var sellerDeliveryOtpId: Int? = null,
    @SerializedName("masked_phone_number") var maskedPhoneNumber: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(message)
            writeString(awbNumber)
            writeString(otp)
            // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (otpRequired) 1 else 0)
            // A presence flag precedes the nullable id
            val otpId = sellerDeliveryOtpId
            // A null id writes the single int 0, and an id of 42 writes 1 and then 42, so the
            // reader knows whether a second int follows.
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
     * Values are read in the order writeToParcel wrote them, and the !! on message throws
     * NullPointerException if the parcel holds a null string there.
     */
    private constructor(parcel: Parcel) : this(
        message = parcel.readString()!!,
        awbNumber = parcel.readString(),
        otp = parcel.readString(),
        otpRequired = parcel.readInt() != 0,
        sellerDeliveryOtpId = if (parcel.readInt() == 0) null else parcel.readInt(),
        maskedPhoneNumber = parcel.readString()
    )

    companion object {
        // JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerSellerUndeliveredOtpResponseData> {
            override fun newArray(size: Int) =
                arrayOfNulls<CustomerSellerUndeliveredOtpResponseData>(size)

            override fun createFromParcel(source: Parcel) =
                CustomerSellerUndeliveredOtpResponseData(source)
        }
    }
}
