/*
 * Holds the date, location and user-chosen filters for a slot search, as a Parcelable and
 * Serializable. Callers set filters by string key through setSlotSingleFilter and
 * setSlotMultiFilter, clear them with clearUserFilter, and ask hasUserFiltersApplied whether any
 * is active. Because the fields are mutable, these calls change the instance in place, and its
 * equals and hashCode change with them.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.microsoft.clarity.Vn.LocationHelpers
import com.microsoft.clarity.Zn.DateTimeUtils

import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString

import java.io.Serializable
import java.util.Date

/**
 * Data class holding the date, location and user filters for slots
 */
@Keep
data class SlotFilter(
    val date: String = DateTimeUtils.x(Date()),
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var slot_type: String? = null,
    var vertical_type: String? = null,
    var slot_chain_ids: ArrayList<Int>? = ArrayList()
) : Parcelable, Serializable {
    /**
     * Reads in writeToParcel's order; a flag of 0 gives null chain ids, otherwise the next int is
     * the count of ids that follow.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else ArrayList<Int>().apply {
                parcel.readInt().let { size ->
                    repeat(size) {
                        add(parcel.readInt())
                    }

                }
            }
    )

    /**
     * True if either string filter passes isNotNullOrNullString or the chain id list passes the
     * imported isNotEmpty extension.
     */
    fun hasUserFiltersApplied() = slot_type.isNotNullOrNullString() || vertical_type.isNotNullOrNullString() || slot_chain_ids.isNotEmpty()

    /**
     * Generating a list of [Int] to list of [String]
     */
    fun getChainIdStringList(): List<String> = slot_chain_ids?.map { it.toString() } ?: ArrayList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(slot_type)
        parcel.writeString(vertical_type)
        // Example: ids [4, 7] write 1, 2, 4, 7, and null writes 0 alone. An empty list writes 1, 0
        // and reads back as an empty list, not null.
        slot_chain_ids.let { nonNullList ->
            if(nonNullList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(nonNullList.size)
                nonNullList.forEach {
                    parcel.writeInt(it)
                }
            }
        }
    }

    override fun describeContents() = 0

    /**
     * True only when LocationHelpers.c, given this filter's coordinates and the address's, returns
     * more than 100; exactly 100 gives false.
     */
    fun hasDifferentLocation(address: SlotPlaceAddress) =
        LocationHelpers.c(
            lat1 = latitude,
            lng1 = longitude,
            lat2 = address.latitude,
            lng2 = address.longitude
        ) > 100

    /**
     * Method used to update slot's filter based on the slot filter key
     */
    fun setSlotSingleFilter(
        slotFilterId: String,
        slotFilterValue: String,
    ) {
        // Keys other than these two leave the filter unchanged.
        when (slotFilterId) {
            "slot_type" -> {
                slot_type = slotFilterValue
            }
            "vertical_type" -> {
                vertical_type = slotFilterValue
            }
        }
    }

    /**
     * Method used to set a dynamic list of slot chain ids filter
     */
    fun setSlotMultiFilter(slotFilterId: String, slotFilterValues: ArrayList<Int>) {
        when (slotFilterId) {
            "slot_chain" -> {
                // Stores the caller's list itself, so any later change the caller makes to that
                // list shows up in this filter.
                slot_chain_ids = slotFilterValues
            }
        }
    }

    /**
     * Method used to clear a user filter based on the slot key
     */
    fun clearUserFilter(slotFilterId: String): SlotFilter {
        // Clears the filter on this instance and returns that same instance, not a copy; an
        // unknown key returns it unchanged.
        return when(slotFilterId) {
            "vertical_type" -> {
                this.apply {
                    vertical_type = null
                }
            }
            "slot_chain" -> {
                this.apply {
                    slot_chain_ids = null
                }
            }
            "slot_type" -> {
                this.apply {
                    slot_type = null
                }
            }
            else -> this
        }
    }

    companion object CREATOR : Parcelable.Creator<SlotFilter> {
        override fun createFromParcel(parcel: Parcel): SlotFilter = SlotFilter(parcel)
        override fun newArray(size: Int): Array<SlotFilter?> = arrayOfNulls(size)
    }
}
