/*
 * Demand data parsed by Gson: high-demand area polygons, fixed store details that default to an
 * empty list, and an expiry delta.
 */
package `in`.miberel.gandalf.features.common.home_v3.map.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MapDemandData(
    @SerializedName(value = "high_demand_areas")
    var polygons: ArrayList<PolygonData>,
    @SerializedName(value = "fixed_store_details")
    var fixedStores: ArrayList<StoreData> = ArrayList(),
    @SerializedName(value = "expiry_delta")
    var expiryDelta: Long,
)
