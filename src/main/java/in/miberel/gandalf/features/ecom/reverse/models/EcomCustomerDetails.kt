/*
 * Holds a customer's contact, address and location details, all nullable, and moves them through
 * an Android Parcel. writeToParcel writes eight strings, then three flagged number or boolean
 * values, then two more strings, and the nested Creator reads them back in that same order to
 * rebuild the object. The parcel carries no field names, so any change to field order must be made
 * in both places.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fc.c_2

@Keep
data class EcomCustomerDetails(
    @c_2("alternate_customer_contact")
    var alternateCustomerContact: String?,
    @c_2("customer_address")
    var customerAddress: String?,
    @c_2("customer_city")
    var customerCity: String?,
    @c_2("customer_contact")
    var customerContact: String?,
    @c_2("customer_latitude")
    var customerLatitude: String?,
    @c_2("customer_longitude")
    var customerLongitude: String?,
    @c_2("customer_name")
    var customerName: String?,
    @c_2("customer_state")
    var customerState: String?,
    @c_2("is_call_masked")
    var isCallMasked: Boolean?,
    @c_2("missed_calls_count")
    var missedCallsCount: Int?,
    @c_2("pincode")
    var pincode: Int?,
    @c_2("sec_customer_contact")
    var secCustomerContact: String?,
    @c_2("sec_alternate_customer_contact")
    var secAlternateCustomerContact: String?
) : Parcelable {

    /**
     * The order here defines the parcel layout, and createFromParcel follows it field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alternateCustomerContact)
        parcel.writeString(customerAddress)
        parcel.writeString(customerCity)
        parcel.writeString(customerContact)
        parcel.writeString(customerLatitude)
        parcel.writeString(customerLongitude)
        parcel.writeString(customerName)
        parcel.writeString(customerState)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (isCallMasked == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The Boolean is stored as an Int, with true written as 1 and false as 0; the reader
            // treats any non-zero value as true.
            parcel.writeInt(isCallMasked!!.run { if (this) 1 else 0 })
        }
        if (missedCallsCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(missedCallsCount!!)
        }
        // A null pincode writes only the 0 flag. A pincode of 12 writes 1 and then 12.
        if (pincode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pincode!!)
        }
        parcel.writeString(secCustomerContact)
        parcel.writeString(secAlternateCustomerContact)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EcomCustomerDetails> {
        /**
         * Each flagged field reads its presence Int first. Reading a value when the flag is 0
         * would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): EcomCustomerDetails {
            return EcomCustomerDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EcomCustomerDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EcomCustomerDetails> = Creator()
    }
}
