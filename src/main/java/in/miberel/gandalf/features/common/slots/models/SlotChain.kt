/*
 * Holds a slot chain's id and name, which Gson reads from JSON, and passes between Android
 * components as a Parcelable that writes the id and then the name.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Data class used to define slot chain
 */
@Keep
data class SlotChain(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
) : Parcelable {
    /**
     * Reads in writeToParcel's order; a null name read from the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SlotChain> {
        override fun createFromParcel(parcel: Parcel): SlotChain = SlotChain(parcel)
        override fun newArray(size: Int): Array<SlotChain?> = arrayOfNulls(size)
    }
}
