/*
 * Holds a named place with its address text and coordinates, parsed from JSON by field name and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order: both strings first, then latitude, then longitude.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PlaceAddress(
    @SerializedName("name") val name: String,
    @SerializedName("address") val addressText: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(addressText)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<PlaceAddress> {
        /**
         * Reads fields in exactly the write order; the non-null assertions would throw on a null
         * string slot, which writeToParcel never writes since both properties are non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): PlaceAddress {
            return PlaceAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PlaceAddress?> {
            return arrayOfNulls(size)
        }
    }
}
