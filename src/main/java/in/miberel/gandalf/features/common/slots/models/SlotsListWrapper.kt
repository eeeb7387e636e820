/*
 * Holds one outlet's location details and its slot list as read by Gson, and answers questions
 * about which kinds of slots that list holds. Equality and hashing use only id, so two wrappers
 * with the same id but different slots count as equal in sets and maps. Ordering sorts by distance
 * from smallest to largest, and a missing distance counts as -1, so those entries come first. A
 * non-empty slotDateHeader marks the item as a header row.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import java.io.Serializable
import java.util.Locale

@SuppressLint("DefaultLocale")
@Keep
data class SlotsListWrapper(
    @SerializedName("address_tag") val addressTag: String?,
    @SerializedName("address_type") val addressType: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("city_id") val cityId: String?,
    @SerializedName("cluster_id") val clusterId: String?,
    @SerializedName("distance") val distance: Float?,
    @SerializedName("id") val id: String?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("outlet_name") val outletName: String?,
    @SerializedName("slot_list") val slotList: ArrayList<SlotSummary> = arrayListOf(),
    @SerializedName("status") val status: String?,
    @SerializedName("subcluster_sellers") val subClusterSellers: String?,
    var slotDateHeader: String? = "",
    var expandedViewModeOn: Boolean = false
) : Serializable, Comparable<SlotsListWrapper> {

    /**
     * Turns a null passed in for the header into an empty string, so the header is not null after
     * construction.
     */
    init {
        if (slotDateHeader == null) slotDateHeader = ""
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is SlotsListWrapper)
            false
        else this.id == other.id
    }

    fun hasBookedSlots(): Boolean {
        // Status is lowercased before the comparison, so "BOOKED" and "Booked" also count as
        // booked.
        return slotList.count {
            it.status.lowercase(Locale.getDefault()) == "booked"
        } > 0
    }


    fun hasRecommendedSlots(): Boolean {
        return slotList.any {
            it.isRecommended()
        }
    }

    fun hasPrioritySlots(): Boolean {
        return slotList.count {
            !it.isOtherSlot()
        } > 0
    }

    fun hasSlots(): Boolean {
        // A list that holds only divider entries counts as having no slots.
        return slotList.isNotEmpty() && slotList.any { !it.isDivider() }
    }

    fun hasOtherSlots(): Boolean {
        return slotList.count {
            it.isOtherSlot()
        } > 0
    }

    fun hasDivider(): Boolean {
        return slotList.count {
            // Here an entry with an empty slotId counts as a divider.
            it.slotId.isEmpty()
        } > 0
    }

    fun otherSlotsCount(): Int {
        return slotList.count { it.isOtherSlot() }
    }

    override fun hashCode(): Int {
        // Equality rests on id alone, so the hash does too.
        return id.hashCode()
    }

    fun isHeader(): Boolean {
        return !slotDateHeader.isNullOrEmpty()
    }

    override fun compareTo(other: SlotsListWrapper): Int {
        // A missing distance becomes -1, so it sorts before any non-negative distance. For
        // example, null compared with 2.5 becomes -1 < 2.5, which gives -1.
        val otherDistance = other.distance ?: -1f
        val thisDistance = distance ?: -1f
        return when {
            thisDistance < otherDistance -> {
                -1
            }

            thisDistance == otherDistance -> {
                0
            }

            else -> {
                1
            }
        }
    }

    override fun toString(): String {
        return "SlotsListWrapper(addressTag=$addressTag, addressType=$addressType, category=$category, cityId=$cityId, clusterId=$clusterId, distance=$distance, id=$id, latitude=$latitude, longitude=$longitude, name=$name, outletName=$outletName, slotList=$slotList, status=$status, subClusterSellers=$subClusterSellers, slotDateHeader=$slotDateHeader, expandedViewModeOn=$expandedViewModeOn)"
    }

}
