/*
 * Plain value holder for a place: an optional name, the address text and its coordinates.
 */
package `in`.miberel.gandalf.features.common.back_to_home.models

import androidx.annotation.Keep

@Keep
data class PlaceAddress(
    val name: String?,
    val addressText: String,
    val latitude: Double,
    val longitude: Double
)
