/*
 * Gson fills these nullable Doubles from the JSON keys total_points, pickup and drop, and leaves
 * any missing key null.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TripMGPoints (
    @SerializedName("total_points") var totalMGPoints : Double?,
    @SerializedName("pickup") var firstMileMGPoints : Double?,
    @SerializedName("drop") var lastMileMGPoints : Double?,)
