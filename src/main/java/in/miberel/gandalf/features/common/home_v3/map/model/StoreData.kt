/*
 * Holds one store's demand id, logo URL and coordinates, which Gson reads from the JSON keys named
 * in the annotations.
 */
package `in`.miberel.gandalf.features.common.home_v3.map.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StoreData(
    @SerializedName("demand_id")  var demandId: Int,
    @SerializedName("store_logo") var logoURL: String,
    @SerializedName("store_lat") var latitude: Double,
    @SerializedName("store_long") var longitude: Double,
)
