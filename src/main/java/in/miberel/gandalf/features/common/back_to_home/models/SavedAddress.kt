/*
 * Plain value holder pairing a latitude and longitude with an address string.
 */
package `in`.miberel.gandalf.features.common.back_to_home.models

import androidx.annotation.Keep

@Keep
data class SavedAddress(
    val latitude: Double,
    val longitude: Double,
    val address: String
)
