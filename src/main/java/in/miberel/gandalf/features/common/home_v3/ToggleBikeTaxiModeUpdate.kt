/*
 * Passes its three arguments unchanged and in order to toggleBikeTaxiAPICall, adding no logic.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.location.Location

suspend fun HomeViewModel.toggleBikeTaxiModeUpdate(
    toEnable: Boolean,
    loc: Location,
    isExpired: Boolean
) {
    toggleBikeTaxiAPICall(
        toEnable,
        loc,
        isExpired
    )
}
