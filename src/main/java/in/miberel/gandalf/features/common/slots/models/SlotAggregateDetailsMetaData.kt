/*
 * Carries three slot counts, each defaulting to zero, and can travel through an Android Parcel or
 * Java serialization. The Parcel form is three ints written in a fixed order, which the private
 * constructor reads back in that same order.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SlotAggregateDetailsMetaData(
    val availableSlotCount: Int = 0,
    val favouriteSlotsCount: Int = 0,
    val gridVerticalsCount: Int = 0,
) : Parcelable, Serializable {
    /**
     * Reads available, favourite, then grid verticals count; the order must match writeToParcel or
     * the counts get swapped.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableSlotCount)
        parcel.writeInt(favouriteSlotsCount)
        parcel.writeInt(gridVerticalsCount)
    }

    companion object CREATOR : Parcelable.Creator<SlotAggregateDetailsMetaData> {
        override fun createFromParcel(parcel: Parcel): SlotAggregateDetailsMetaData = SlotAggregateDetailsMetaData(parcel)
        override fun newArray(size: Int): Array<SlotAggregateDetailsMetaData?> = arrayOfNulls(size)
    }
}
