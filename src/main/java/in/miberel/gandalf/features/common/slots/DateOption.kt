/*
 * Pairs a Date with a mutable selection flag and formats display strings from that date afresh on
 * each read. Because isSelected is a constructor property of a data class, toggling it changes
 * equals and hashCode.
 */
package `in`.miberel.gandalf.features.common.slots

import androidx.annotation.Keep
import com.microsoft.clarity.Zn.DateTimeUtils
import java.util.Date

@Keep
data class DateOption(val date: Date, var isSelected: Boolean = false) {

    val onlyDate: String
        get() = DateTimeUtils.dateToString(date, "dd")

    val shortDay: String
        get() = DateTimeUtils.dateToString(date, "EEE")

    val dateString: String
        get() = DateTimeUtils.dateToString(date, "yyyy-MM-dd")

}
