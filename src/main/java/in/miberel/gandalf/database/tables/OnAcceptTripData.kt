/*
 * Gson maps the JSON keys "message" and "data" onto a message and a nullable trip.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnAcceptTripData(
        @SerializedName("message")
        var message: String,
        @SerializedName("data")
        var tripData: TripOrderData?,

)
