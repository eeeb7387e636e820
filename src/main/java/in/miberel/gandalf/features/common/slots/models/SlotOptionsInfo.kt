/*
 * Holds the slot filter settings, read from JSON by the serialized field names, and passes them
 * between Android components as a Parcelable. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field added or moved must change both
 * together. The slotFilterOptions property turns the two option maps and the chain list into three
 * filter groups. The timestamp records when the instance was made or restored, and
 * timeSinceLastAccess measures from it.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.utils.extensions.isNotEmpty

@Keep
data class SlotOptionsInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("display_freq")
    val displayFreq: Long,
    @SerializedName("slot_types")
    val slotTypes: HashMap<String, String> = hashMapOf(),
    @SerializedName("vertical_grids")
    val verticalGridInfo: ArrayList<SlotVerticalGridInfo> = arrayListOf(),
    @SerializedName("vertical_types")
    val verticalTypes: LinkedHashMap<String, String> = linkedMapOf(),
    @SerializedName("chain_data")
    val slotChains: ArrayList<SlotChain> = arrayListOf(),
    @SerializedName("filter_head")
    val filterHeadingText: String? = null,
    @SerializedName("filter_sub_head")
    val filterSubHeadingText: String? = null,
    @SerializedName("slot_cancellation_message")
    var slotCancellationWarning: String? = null,
    @SerializedName("timestamp")
    var timestamp: Long? = System.currentTimeMillis()
) : Parcelable {

    // Map entries are read back exactly as written, without rejecting null keys or values.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        displayFreq = parcel.readLong(),
        slotTypes = HashMap<String?, String?>().apply {
            // The count was written just before the entries, and each entry is read as key then
            // value, matching the write loop.
            val size = parcel.readInt()
            for (index in 0 until size) {
                this[parcel.readString()] = parcel.readString()
            }
        } as HashMap<String, String>,
        verticalGridInfo = ArrayList<SlotVerticalGridInfo>().apply {
            val size = parcel.readInt()
            for (index in 0 until size) {
                // Each nested grid must read back exactly what its own writeToParcel wrote, or
                // every later field in this parcel is read from the wrong offset.
                this.add(SlotVerticalGridInfo.CREATOR.createFromParcel(parcel))
            }
        },
        verticalTypes = LinkedHashMap<String?, String?>().apply {
            val size = parcel.readInt()
            for (index in 0 until size) {
                this[parcel.readString()] = parcel.readString()
            }
        } as LinkedHashMap<String, String>,
        slotChains = ArrayList<SlotChain>().apply {
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(SlotChain.CREATOR.createFromParcel(parcel))
            }
        },
        filterHeadingText = parcel.readString(),
        filterSubHeadingText = parcel.readString(),
        slotCancellationWarning = parcel.readString(),
        timestamp = if (parcel.readInt() == 0) null else parcel.readLong()
    )

    private fun getOptionsFromChainData(slotChains: ArrayList<SlotChain>): HashMap<String, String> {
        // toMap keeps the last name for a repeated id, so chains (1,"A") and (1,"B") give
        // {"1"="B"}; the HashMap also drops chain order.
        return HashMap(slotChains.map {
            it.id.toString() to it.name
        }.toMap())
    }

    /**
     * A new list is built on every read, but the first two groups hold the live verticalTypes and
     * slotTypes maps rather than copies made here.
     */
    val slotFilterOptions: ArrayList<SlotFilterOptions>
        get() {
            return arrayListOf(
                SlotFilterOptions(slotFilterId = "vertical_type", optionsMap = verticalTypes),
                SlotFilterOptions(slotFilterId = "slot_type", optionsMap = slotTypes),
                SlotFilterOptions(slotFilterId = "slot_chain", optionsMap = getOptionsFromChainData(slotChains)),
            )
        }

    val isNewRider: Boolean
        get() = verticalGridInfo.isNotEmpty()

    fun timeSinceLastAccess(): Long {
        // A null timestamp counts as epoch zero, so the result is the full current time in
        // milliseconds; with timestamp 1000 and now 4000 it returns 3000.
        val lastAccess = timestamp ?: 0L
        return System.currentTimeMillis() - lastAccess
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format that the private constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(displayFreq)
        parcel.writeInt(slotTypes.size)
        slotTypes.entries.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeInt(verticalGridInfo.size)
        verticalGridInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(verticalTypes.size)
        verticalTypes.entries.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeInt(slotChains.size)
        slotChains.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(filterHeadingText)
        parcel.writeString(filterSubHeadingText)
        parcel.writeString(slotCancellationWarning)
        // The local copy lets the mutable property be smart-cast to non-null for writeLong.
        val timestamp = timestamp
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
    }

    class SlotOptionsInfoParcelCreator : Parcelable.Creator<SlotOptionsInfo> {
        override fun createFromParcel(parcel: Parcel): SlotOptionsInfo {
            return SlotOptionsInfo(parcel)
        }

        override fun newArray(size: Int): Array<SlotOptionsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotOptionsInfo> = SlotOptionsInfoParcelCreator()
    }
}
