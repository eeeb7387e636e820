/*
 * Carries a unit label and a numeric amount, with Gson key names for JSON and Parcelable support
 * for passing between Android components; the writer and the creator must use the same order,
 * string first, then double.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomQuantityDetails(
    @field:SerializedName("unit")
    var unit: String,

    @field:SerializedName("value")
    var value: Double
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
        dest.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcomQuantityDetails> {
        override fun createFromParcel(parcel: Parcel): EcomQuantityDetails {
            // Reads back in the order writeToParcel wrote. The !! holds because unit is non-null
            // and so is never written as null.
            return EcomQuantityDetails(parcel.readString()!!, parcel.readDouble())
        }

        override fun newArray(size: Int): Array<EcomQuantityDetails?> {
            return arrayOfNulls(size)
        }
    }
}
