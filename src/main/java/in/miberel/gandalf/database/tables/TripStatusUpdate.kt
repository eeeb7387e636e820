/*
 * Records an integer status for one order within one trip, with Gson key mappings. It also
 * implements Java Serializable.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TripStatusUpdate(
    @SerializedName("trip_id")
    var tripId: Int,
    @SerializedName("order_id")
    var orderId : Int,
    @SerializedName("status")
    var status: Int
): Serializable
