/*
 * Groups favourite reporting locations, available slots per vertical and grid entries from a slot
 * listing response, mapped from JSON by Gson. The metadata getter works out its slot counts again
 * on every access instead of storing them, and hasSlotData tells whether any of the three lists
 * has entries. Parceling writes each list as a size followed by its elements, in the fixed order
 * favourites, available, grid, and CREATOR reads them back the same way.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import java.io.Serializable

@Keep
data class SlotAggregateDetails(
    @SerializedName("favourite_slots") val favouriteSlots: ArrayList<SlotReportingLocation> = arrayListOf(),
    @SerializedName("available_slots") val availableSlots: ArrayList<SlotVerticalAggregate> = arrayListOf(),
    @SerializedName("grid_data") val slotVerticalGridInfoList: ArrayList<SlotVerticalGridInfo> = arrayListOf()
) : Parcelable, Serializable {

    // Counts the slots of the available reporting locations, the favourite slots and the grid entries
    val slotAggregateDetailsMetaData: SlotAggregateDetailsMetaData
        get() {
            // Flattens two levels, each vertical aggregate to its reporting locations and then
            // each location to its slot list, and counts the non-null slots. For example, two
            // verticals holding locations with 3, 0 and 2 slots give 5.
            val size = availableSlots.filterNotNull()
                .flatMap { it.slotReportingLocations }
                .filterNotNull()
                .flatMap { it.getSlotListOrEmpty() }
                .filterNotNull().size
            val gridDataSize = slotVerticalGridInfoList.filterNotNull().size
            // Counts the slots inside the favourite locations, not the locations themselves; two
            // favourites with 4 and 1 slots give 5.
            val favouriteSlotsCount = favouriteSlots.flatMap { it.getSlotListOrEmpty() }.filterNotNull().size

            return SlotAggregateDetailsMetaData(size, favouriteSlotsCount, gridDataSize)
        }

    /**
     * Returns true as soon as any one list has entries, even when every metadata count is zero,
     * for example a single favourite location whose slot list is empty.
     */
    fun hasSlotData(): Boolean {
        return favouriteSlots.isNotEmpty() || availableSlots.isNotEmpty() || slotVerticalGridInfoList.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(favouriteSlots.size)
        favouriteSlots.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(availableSlots.size)
        availableSlots.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(slotVerticalGridInfoList.size)
        slotVerticalGridInfoList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotAggregateDetails> {

            override fun createFromParcel(src: Parcel): SlotAggregateDetails {
                // A size is read before each block, and each nested creator must use exactly its
                // own element's bytes, or every later list is read from the wrong position.
                val favouriteSlotsSize = src.readInt()
                val favouriteSlots = arrayListOf<SlotReportingLocation>()
                repeat(favouriteSlotsSize) {
                    favouriteSlots.add(SlotReportingLocation.CREATOR.createFromParcel(src))
                }
                val availableSlotsSize = src.readInt()
                val availableSlots = arrayListOf<SlotVerticalAggregate>()
                repeat(availableSlotsSize) {
                    availableSlots.add(SlotVerticalAggregate.CREATOR.createFromParcel(src))
                }
                val slotVerticalGridInfoListSize = src.readInt()
                val slotVerticalGridInfoList = arrayListOf<SlotVerticalGridInfo>()
                repeat(slotVerticalGridInfoListSize) {
                    slotVerticalGridInfoList.add(SlotVerticalGridInfo.CREATOR.createFromParcel(src))
                }
                return SlotAggregateDetails(favouriteSlots, availableSlots, slotVerticalGridInfoList)
            }

            override fun newArray(size: Int): Array<out SlotAggregateDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
