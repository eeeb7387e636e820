/*
 * Holds a reporting location with a boolean message flag and optional name, address and
 * coordinates, parsed from JSON and passed as a Parcelable. Each nullable double gets a presence
 * marker so null survives the round trip, and createFromParcel must read in the same order as
 * writeToParcel writes.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReportingLocationAddress(
    @SerializedName("message") val message: Boolean,
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false; reading treats any nonzero int
        // as true.
        parcel.writeInt(if (message) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(address)

        // A lone 0 marker means null; otherwise 1 precedes the value, so latitude 12.5 writes 1
        // then 12.5, and the reader reads a double only after a nonzero marker.
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }

        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }
    companion object CREATOR : Parcelable.Creator<ReportingLocationAddress> {
        override fun createFromParcel(parcel: android.os.Parcel): ReportingLocationAddress {
            return ReportingLocationAddress(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ReportingLocationAddress?> = arrayOfNulls(size)
    }
}
