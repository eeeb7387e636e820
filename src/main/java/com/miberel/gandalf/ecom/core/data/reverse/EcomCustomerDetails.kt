/*
 * Customer contact and location details, filled by Gson from JSON keys and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order: nine strings, then three nullable values written as a presence flag plus payload,
 * then two more strings. Any field added or moved in one method has to be mirrored in the other.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomCustomerDetails(
    @field:SerializedName("alternate_customer_contact")
    var alternateCustomerContact: String?,

    @field:SerializedName("customer_address")
    var customerAddress: String?,

    @field:SerializedName("customer_city")
    var customerCity: String?,

    @field:SerializedName("customer_contact")
    var customerContact: String?,

    @field:SerializedName("customer_latitude")
    var customerLatitude: String?,

    @field:SerializedName("customer_longitude")
    var customerLongitude: String?,

    @field:SerializedName("location_confidence")
    var locationConfidence: String?,

    @field:SerializedName("customer_name")
    var customerName: String?,

    @field:SerializedName("customer_state")
    var customerState: String?,

    @field:SerializedName("is_call_masked")
    var isCallMasked: Boolean?,

    @field:SerializedName("missed_calls_count")
    var missedCallsCount: Int?,

    @field:SerializedName("pincode")
    var pincode: Int?,

    @field:SerializedName("sec_customer_contact")
    var secCustomerContact: String?,

    @field:SerializedName("sec_alternate_customer_contact")
    var secAlternateCustomerContact: String?) : Parcelable {

    /**
     * Strings go straight to the parcel because writeString accepts null; only the three
     * non-string nullable fields below need flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alternateCustomerContact)
        dest.writeString(customerAddress)
        dest.writeString(customerCity)
        dest.writeString(customerContact)
        dest.writeString(customerLatitude)
        dest.writeString(customerLongitude)
        dest.writeString(locationConfidence)
        dest.writeString(customerName)
        dest.writeString(customerState)
        // A flag of 0 means null; otherwise a flag of 1 is followed by the value, so false writes
        // 1 then 0.
        if (isCallMasked == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(if (isCallMasked == true) 1 else 0)
        }
        // Same flag scheme: three missed calls writes 1 then 3, while null writes only 0.
        if (missedCallsCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            missedCallsCount?.let { dest.writeInt(it) }
        }
        // A pincode of 0 is written as 1 then 0, so it reads back as 0, not null.
        if (pincode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            pincode?.let { dest.writeInt(it) }
        }
        dest.writeString(secCustomerContact)
        dest.writeString(secAlternateCustomerContact)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcomCustomerDetails> {
        override fun createFromParcel(parcel: Parcel): EcomCustomerDetails {
            // Reads in write order; each flagged field reads its flag first and reads a payload
            // int only when the flag is non-zero.
            return EcomCustomerDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Array factory required by Parcelable.Creator; every slot starts as null.
         */
        override fun newArray(size: Int): Array<EcomCustomerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
