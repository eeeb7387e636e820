/*
 * Describes a seller by id, name, coordinates, return geofence radius and optional trip count and
 * distance.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

@Keep
data class SellerDetails(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val return_geofence_radius: Int,
    val rts_trip_count: Double?,
    val rts_lm_trip_distance: Double?
)
