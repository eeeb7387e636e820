/*
 * Describes a saved place: an id, a name, an address, coordinates, a locality and the time it was
 * last accessed. It is mapped from JSON by the serialized names and can travel through a Parcel.
 * The private Parcel constructor reads values by position in the order writeToParcel writes them.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SlotPlaceAddress(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "name")
    val name: String = "",
    @SerializedName(value = "address")
    val addressText: String = "",
    @SerializedName(value = "latitude")
    val latitude: Double = 0.0,
    @SerializedName(value = "longitude")
    val longitude: Double = 0.0,
    @SerializedName(value = "accessed_time")
    var accessedTime: Long = System.currentTimeMillis(),
    @SerializedName(value = "address_locality")
    val city: String = "",
) : Parcelable {

    /**
     * Arguments are positional: id, name, addressText, latitude, longitude, accessedTime, city.
     * Each `!!` throws if the parcel holds a null string where one of these strings is expected.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    /**
     * This write order must mirror the constructor's positional reads exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(addressText)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeLong(accessedTime)
        parcel.writeString(city)
    }

    class SlotPlaceAddressParcelCreator : Parcelable.Creator<SlotPlaceAddress> {
        override fun createFromParcel(parcel: Parcel): SlotPlaceAddress {
            return SlotPlaceAddress(parcel)
        }

        override fun newArray(size: Int): Array<SlotPlaceAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Android Parcelable mechanism can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SlotPlaceAddress> = SlotPlaceAddressParcelCreator()
    }
}
