/*
 * Holds one page of booked slot reporting locations plus paging counters, mapped from JSON by Gson
 * through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel writes the list length, then each location through its own writeToParcel, then the
 * three counters. CREATOR reads them back in exactly that order, so the two sides must change
 * together.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyBookedSlotAggregateResponse(
    @SerializedName("booked_slots") val bookedSlotsReportingLocations: ArrayList<SlotReportingLocation> = arrayListOf(),
    @SerializedName("numOfResults") val numOfResults: Int,
    @SerializedName("page_no") val pageNo: Int,
    @SerializedName("pages") val pages: Int
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many nested locations to rebuild; an empty
        // list writes just 0 and nothing else for the list.
        dest.writeInt(bookedSlotsReportingLocations.size)
        bookedSlotsReportingLocations.forEach {
            it.writeToParcel(dest, flags)
        }
        // The counters come after the list, so createFromParcel must finish reading every location
        // before it reads these three ints.
        dest.writeInt(numOfResults)
        dest.writeInt(pageNo)
        dest.writeInt(pages)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyBookedSlotAggregateResponse> {

            override fun createFromParcel(src: Parcel): MyBookedSlotAggregateResponse {
                val bookedSlotSize = src.readInt()
                val bookedSlotsReportingLocations = arrayListOf<SlotReportingLocation>()
                repeat(bookedSlotSize) {
                    bookedSlotsReportingLocations.add(SlotReportingLocation.CREATOR.createFromParcel(src))
                }
                val numOfResults = src.readInt()
                val pageNo = src.readInt()
                val pages = src.readInt()
                return MyBookedSlotAggregateResponse(bookedSlotsReportingLocations, numOfResults, pageNo, pages)
            }

            override fun newArray(size: Int): Array<out MyBookedSlotAggregateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
