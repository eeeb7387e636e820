/*
 * Parcelable summary of one date's booked slots; the defaults give a zero count and an empty
 * location list, so an instance built from a date alone has no bookings.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Zn.DateTimeUtils
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BookedSlotDateAggregate(
    val date: String,
    val totalCountOfResults: Int = 0,
    val slotReportingLocations: List<SlotReportingLocation> = ArrayList()
) : Parcelable {

    /**
     * False when the count is zero or negative, even if the date is set.
     */
    fun hasBookedSlots(): Boolean {
        return date.isNotNullOrNullString() && totalCountOfResults > 0
    }

    fun getHumanFriendlyDateString(): String {
        return DateTimeUtils.c(
            "yyyy-MM-dd", "dd MMM yyyy",
            date
        )
    }
}
