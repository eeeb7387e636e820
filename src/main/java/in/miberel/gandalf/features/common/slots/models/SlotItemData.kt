/*
 * Holds one slot entry that Gson fills from the JSON keys in @SerializedName, and that can travel
 * between Android components either as a Parcelable or through Java serialization. writeToParcel
 * and SlotItemDataCreator must handle the same sixteen constructor values in the same order, so
 * changing one means changing the other. convertToSlotData copies the fields into a SlotData
 * together with a chosen reporting location. The time helpers pass expectedInTime and
 * expectedOutTime, with fixed pattern strings, to DateTimeUtils.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.Zn.DateTimeUtils
import com.microsoft.clarity.qp.d
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import java.io.Serializable

@Keep
data class SlotItemData(
    @SerializedName("available_count")
    @property:d
    val availableCount: Int,
    @SerializedName("available_text")
    val availableText: String,
    @SerializedName("break_feature")
    val isBreakEnabled: Int,
    @SerializedName("is_available")
    val isAvailable: Int,
    @SerializedName("expected_in_time")
    val expectedInTime: String,
    @SerializedName("expected_out_time")
    val expectedOutTime: String,
    @SerializedName("slot_date")
    val slotDate: String,
    @SerializedName("slot_id")
    val slotId: Int,
    @SerializedName("slot_type")
    val slotType: String?,
    @SerializedName("earning_details")
    var subtitle: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("slot_tag")
    val slotTag: String?,

    @SerializedName("reporting_location_id")
    var reportingLocationId: String? = "",
    @SerializedName("tag_name")
    var tagName: String? = null,
    @SerializedName("stars")
    var stars: Int = 0,
    @SerializedName("autoselect")
    var autoselect: Boolean = false

) : Parcelable, Serializable {

    /**
     * Declared outside the constructor, so it is not part of the data class's equals, hashCode,
     * copy or toString and is not written to the parcel; an unparcelled copy always starts as
     * false.
     */
    var isSelected = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotItemData> = SlotItemDataCreator()
    }

    // Reads the fields in the same order writeToParcel writes them.
    class SlotItemDataCreator : Parcelable.Creator<SlotItemData> {
        /**
         * The !! reads are the non-null String properties, and a null in their position throws.
         * The final readInt() != 0 turns the 1 or 0 written for autoselect back into a Boolean.
         */
        override fun createFromParcel(parcel: Parcel): SlotItemData {
            return SlotItemData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SlotItemData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * slotId becomes a String, and location, category and distance come from repLoc, with distance
     * converted to Float. subtitle, slotType, reportingLocationId and isSelected are not copied
     * into the result.
     */
    fun convertToSlotData(repLoc : SlotReportingLocation) : SlotData {
        val slotDetail = SlotData()
        slotDetail.slotId = this.slotId.toString()
        slotDetail.slotStartTime = this.expectedInTime
        slotDetail.slotEndTime = this.expectedOutTime
        slotDetail.status = this.status
        slotDetail.slotDate = this.slotDate
        slotDetail.slotTag = this.slotTag
        slotDetail.availableCount = this.availableCount
        slotDetail.isAvailable = this.isAvailable
        slotDetail.availableText = this.availableText
        slotDetail.isBreakEnabled = this.isBreakEnabled
        val reportingLocation = SlotData.ReportingLocation()
        reportingLocation.id = repLoc.id
        reportingLocation.name = repLoc.name
        reportingLocation.latitude = repLoc.latitude
        reportingLocation.longitude = repLoc.longitude
        reportingLocation.addressType = repLoc.addressType
        slotDetail.reportingLocation = reportingLocation
        slotDetail.category = repLoc.category
        slotDetail.distance = repLoc.distance.toFloat()

        slotDetail.tagName = this.tagName
        slotDetail.stars = this.stars
        slotDetail.autoselect = this.autoselect
        return slotDetail
    }
    fun getSlotFullDayText(outputFormat: String = "dd MMM yyyy"): String {
        return DateTimeUtils.c(
            "yyyy-MM-dd",
            outputFormat,
            this.expectedInTime
        )

    }

    /**
     * Each side goes through orNotAvailable on its own, so the two ends of the range are built
     * independently and joined with " - ".
     */
    fun getSlotTimeRange(): String {
        return "${DateTimeUtils.G(this.expectedInTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a").orNotAvailable()} - ${
            DateTimeUtils.G(
                this.expectedOutTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a"
            ).orNotAvailable()
        }"
    }

    /**
     * Both bounds are inclusive and depend on the device clock. For example, with a start of 1000
     * ms and an end of 2000 ms, a current time of 2000 gives true and 2001 gives false.
     */
    fun isOngoing(): Boolean {
        //Get current Time from Mobile
        val currentTimeStamp = System.currentTimeMillis()
        //Get timeStamp from slot detail
        val startTimeStamp = DateTimeUtils.b(expectedInTime,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd-MMM-yyyy hh:mm aa", true)
        val endTimeStamp = DateTimeUtils.b(
            expectedOutTime,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd-MMM-yyyy hh:mm aa", true)
        return startTimeStamp <= currentTimeStamp && currentTimeStamp <= endTimeStamp
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel has no field names, so this order is the only contract with createFromParcel.
     * autoselect is stored as an int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(availableCount)
        dest.writeString(availableText)
        dest.writeInt(isBreakEnabled)
        dest.writeInt(isAvailable)
        dest.writeString(expectedInTime)
        dest.writeString(expectedOutTime)
        dest.writeString(slotDate)
        dest.writeInt(slotId)
        dest.writeString(slotType)
        dest.writeString(subtitle)
        dest.writeString(status)
        dest.writeString(slotTag)
        dest.writeString(reportingLocationId)
        dest.writeString(tagName)
        dest.writeInt(stars)
        dest.writeInt(if (autoselect) 1 else 0)
    }

}
