package `in`.miberel.gandalf.features.common.home_v3.map.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Only fixedStores defaults to an empty list; polygons and expiryDelta must always be supplied.
 */
@Keep
data class MapDemandData(
    @c(value = "high_demand_areas")
    var polygons: ArrayList<PolygonData>,
    @c(value = "fixed_store_details")
    var fixedStores: ArrayList<StoreData> = ArrayList(),
    @c(value = "expiry_delta")
    var expiryDelta: Long,
)
