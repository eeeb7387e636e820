/*
 * Holds one slot vertical as read by Gson from its JSON keys, and writes it to a Parcel and reads
 * it back. writeToParcel and AggregateCreator must keep the same field order: four strings, the
 * logo list, then a count followed by each reporting location's own parcel data.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SlotVerticalAggregate(

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("icon_url")
    val iconUrl: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("logo_icons")
    val logoIconsUrls: ArrayList<String> = arrayListOf(),

    @SerializedName("rpls")
    val slotReportingLocations: ArrayList<SlotReportingLocation> = arrayListOf()

) : Parcelable, Serializable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SlotVerticalAggregate> = AggregateCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(iconUrl)
            writeString(description)
            writeStringList(logoIconsUrls)
            // The count goes first so the reader knows how many records follow; with 3 locations
            // this writes 3, then three location records back to back.
            writeInt(slotReportingLocations.size)
            slotReportingLocations.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class AggregateCreator : Parcelable.Creator<SlotVerticalAggregate> {
        override fun createFromParcel(source: Parcel): SlotVerticalAggregate {
            // These asserts match fields that are written as non-null; description may be null, so
            // it is read without one.
            val id = source.readString()!!
            val name = source.readString()!!
            val iconUrl = source.readString()!!
            val description = source.readString()
            val logoIconsUrls = source.createStringArrayList()!!
            val listSize = source.readInt()
            // Capacity is set to the count up front, so the list does not grow while it is filled.
            val slotReportingLocations = ArrayList<SlotReportingLocation>(listSize)
            repeat(listSize) {
                slotReportingLocations.add(
                    SlotReportingLocation.CREATOR.createFromParcel(source)
                )
            }
            return SlotVerticalAggregate(id, name, iconUrl, description, logoIconsUrls, slotReportingLocations)
        }

        override fun newArray(size: Int): Array<SlotVerticalAggregate?> {
            return arrayOfNulls(size)
        }
    }
}
