/*
 * One titled line of trip earnings, with its amount held as a Double.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TripEarningsBreakup(
    @SerializedName("title")
    var title: String,
    @SerializedName("amount")
    var amount: Double,
)
