package `in`.miberel.gandalf.features.common.home_v3.map.model

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class StoreData(
    @c("demand_id")  var demandId: Int,
    @c("store_logo") var logoURL: String,
    @c("store_lat") var latitude: Double,
    @c("store_long") var longitude: Double,
)
