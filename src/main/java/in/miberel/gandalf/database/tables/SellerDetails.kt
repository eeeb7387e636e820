/*
 * Describes a seller's address, contact and location, with latitude and longitude held as strings
 * rather than numbers.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Phone and name default to null when a constructor call leaves them out.
 */
@Keep
data class SellerDetails(
    @SerializedName("address")
    var sellerAddress: String?,
    @SerializedName("latitude")
    var sellerLatitude: String,
    @SerializedName("longitude")
    var sellerLongitude: String,
    @SerializedName("contact_number")
    var sellerPhone: String? = null,
    @SerializedName("name")
    var sellerName: String? = null,
)
