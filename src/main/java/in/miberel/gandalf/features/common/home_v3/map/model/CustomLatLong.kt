/*
 * Holds one latitude/longitude pair that Gson maps from the "latitude" and "longitude" JSON keys
 * and that Android can pass through a Parcel.
 */
package `in`.miberel.gandalf.features.common.home_v3.map.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomLatLong(
    @SerializedName(value = "latitude")
    var latitude: Double,
    @SerializedName(value = "longitude")
    var longitude: Double,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomLatLong> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CustomLatLong> {
        override fun createFromParcel(parcel: Parcel): CustomLatLong {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude,
            // matching the write order in writeToParcel; reordering either side would swap the
            // coordinates.
            return CustomLatLong(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<CustomLatLong?> {
            return arrayOfNulls(size)
        }
    }
}
