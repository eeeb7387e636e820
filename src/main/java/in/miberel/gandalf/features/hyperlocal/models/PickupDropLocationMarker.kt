/*
 * Holds one pickup or drop map point for an order: a fixed sequence, an optional display sequence,
 * a nullable picked state and a navigation flag that starts off.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

import com.google.android.gms.maps.model.LatLng

@Keep
data class PickupDropLocationMarker(
    val orderID: String,
    val sequence: Int,
    val isPickup: Boolean,
    val location: LatLng,
    var isPicked: Boolean? = null,
    var displaySequence: Int? = null,
    val displayName: String? = null,
    var isNavigateEnabled: Boolean = false
)
