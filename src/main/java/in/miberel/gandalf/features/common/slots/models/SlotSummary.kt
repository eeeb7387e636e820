/*
 * Holds one slot record read from JSON by its serialized keys. It classifies the slot as booked,
 * recommended, other, divider, published or full, and sorts slots through compareTo. Sorting ranks
 * by a tag level first, then by the DateTimeUtils.b values of the start and end times. Two mutable
 * fields act as caches: tagLevel is set on first comparison and slotType by slotType(), so later
 * changes to the tag or status do not update them.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.Zn.DateTimeUtils
import `in`.miberel.gandalf.utils.extensions.isNotBlank
import java.io.Serializable
import java.util.Locale

@SuppressLint("DefaultLocale")
@Keep
data class SlotSummary(
    @SerializedName("available_count")
    val availableCount: Int?,
    @SerializedName("available_text")
    val availableText: String?,
    @SerializedName("expected_in_time")
    val expectedInTime: String?,
    @SerializedName("expected_out_time")
    val expectedOutTime: String?,
    @SerializedName("slot_id")
    val slotId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("slot_tag")
    val slotTag: String?,
    @SerializedName("break_feature")
    val isBreakEnabled: Int = 0,
    @SerializedName("category")
    val category: String?,
    @SerializedName("slot_date")
    val slotDate: String? = parseSlotDate(expectedInTime, expectedOutTime),
    @SerializedName("slot_type")
    var slotType: Int = -1,
    @SerializedName("is_weekly")
    var isWeekly: Boolean,
    @SerializedName("is_available")
    var isAvailable: Int,

    var tagLevel: Int? = null

) : Comparable<SlotSummary>, Serializable {

    companion object {
        /**
         * Uses the start time if it is not blank, otherwise the end time, passing it to
         * DateTimeUtils.c with both patterns; the !! throws if that returns null, and both blank
         * gives an empty string.
         */
        @JvmStatic
        fun parseSlotDate(startDate: String?, endDate: String?): String {
            return when {
                startDate.isNotBlank() -> {
                    DateTimeUtils.c(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "yyyy-MM-dd",
                        startDate
                    )!!
                }

                endDate.isNotBlank() -> {
                    DateTimeUtils.c(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "yyyy-MM-dd",
                        endDate
                    )!!
                }

                else -> {
                    ""
                }
            }
        }
    }

    fun availableCountIsValid(): Boolean {
        // A null count is treated as 0, so only a count of 2 or more passes; 1 fails.
        return (availableCount ?: 0) > 1
    }

    /**
     * A null tag becomes "", which falls to the else branch in calculateTagValue.
     */
    val tag: String
        get() = slotTag?.lowercase(Locale.getDefault()) ?: ""

    /**
     * For example, tag "Recommended" gives 1, a null tag with status "BOOKED" gives 0, and a null
     * tag with status "published" gives 3; a tagLevel passed to the constructor skips this.
     */
    private fun calculateTagValue(): Int {
        if (tagLevel == null) {// cache tag value to avoid re-calculation
            tagLevel = when (tag) {
                "booked" -> 0
                "recommended" -> 1
                "other" -> 2
                else -> {
                    if (status.lowercase(Locale.getDefault()) == "booked") {
                        0
                    } else {
                        3
                    }
                }
            }
        }
        return tagLevel!!
    }

    fun isBooked(): Boolean {
        // Matches the tag or the status ignoring case, while isRecommended checks only the tag.
        return slotTag?.lowercase(Locale.getDefault()).orEmpty() == "booked" ||
                status.lowercase(Locale.getDefault()) == "booked"

    }

    fun isDivider(): Boolean {
        // A null count is not -1, so such a row is never a divider.
        return slotId.isEmpty() && availableCount == -1
    }

    fun isFull(): Boolean {
        // Zero or any negative value counts as full.
        return isAvailable < 1
    }

    fun isOtherSlot(): Boolean {
        // Excludes dividers explicitly, since a divider has no tag and would otherwise count as
        // other.
        return !isRecommended() && !isBooked() && !isDivider()
    }

    fun isPublished(): Boolean {
        // Needs both the published status and a count of at least 1, with null counted as 0.
        return status.lowercase(Locale.getDefault()) == "published" && (availableCount ?: 0) > 0
    }

    fun isRecommended(): Boolean {
        return slotTag?.lowercase(Locale.getDefault()).orEmpty() == "recommended"
    }

    /**
     * Lower levels sort first: booked 0, recommended 1, other 2, rest 3. So a booked slot at 10:00
     * sorts before a recommended one at 08:00. This writes tagLevel on both objects.
     */
    override fun compareTo(other: SlotSummary): Int {
        tagLevel = calculateTagValue()
        other.tagLevel = other.calculateTagValue()
        return when {
            tagLevel!! < other.tagLevel!! -> -1
            tagLevel!! > other.tagLevel!! -> 1
            // if the tag is the same, compare the start time
            tagLevel!! == other.tagLevel!! -> compareByStartTime(other)
            else -> compareByStartTime(other)
        }
    }

    private fun compareByEndTime(other: SlotSummary): Int {
        return when {
            // The values are recomputed on each call, not cached.
            slotEndTimeEpoch() < other.slotEndTimeEpoch() -> -1
            slotEndTimeEpoch() > other.slotEndTimeEpoch() -> 1
            else -> 0
        }
    }

    /**
     * Compares by start time, falling back to the end time when the start times are equal.
     */
    private fun compareByStartTime(other: SlotSummary): Int {
        return when {
            slotStartTimeEpoch() < other.slotStartTimeEpoch() -> -1
            slotStartTimeEpoch() > other.slotStartTimeEpoch() -> 1
            else -> {// in case of same start time compare end time.
                compareByEndTime(other)
            }

        }
    }

    fun slotEndTimeEpoch(): Long {
        // Passes expectedOutTime, both patterns and true to DateTimeUtils.b and returns its result
        // unchanged.
        return DateTimeUtils.b(
            expectedOutTime,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd HH:mm:ss",
            true
        )
    }

    fun slotStartTimeEpoch(): Long {
        return DateTimeUtils.b(
            expectedInTime,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd HH:mm:ss",
            true
        )
    }

    fun slotType(): Int {
        // -1 means unresolved; any other value, from JSON or an earlier call, is returned as is.
        if (slotType > -1) {
            return slotType
        }
        val bookedTag: String = SlotData.SlotType.BOOKED.getTypeName()
        if (bookedTag.equals(
                slotTag ?: "",
                true
            ) || bookedTag.equals(status, true)
        ) {
            // The booked check compares against the tag or the status ignoring case, and stores
            // the result so the next call returns early.
            slotType = SlotData.SlotType.BOOKED.getType()
        } else {
            val recommendedTag: String = SlotData.SlotType.RECOMMENDED.getTypeName()
            if (recommendedTag.equals(slotTag ?: "", true)) {
                slotType = SlotData.SlotType.RECOMMENDED.getType()
            } else {
                slotType = SlotData.SlotType.OTHERS.getType()
            }
        }
        return slotType
    }
}
