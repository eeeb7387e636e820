package `in`.miberel.gandalf.utils.extensions

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import `in`.miberel.gandalf.base.BaseActivity
import logging.Logger
import permissions.PermissionCallback

/**
 * Requests location permission and then delivers the last known location to [successAction].
 * When no last location is available, a current location is requested using the provided
 * [CancellationTokenSource], if one is given.
 *
 * @param cancellationTokenSource A [CancellationTokenSource] for the current-location request.
 * @param successAction A lambda function to be executed when a location is successfully fetched.
 *   The function will be called with the obtained [Location] as an argument.
 */
fun Activity.fetchAndUpdateLocation(
    cancellationTokenSource: CancellationTokenSource?,
    successAction: (Location?) -> Unit,
) {
    val tag = this::class.java.simpleName
    // While a permission request is pending this returns without a dialog, and successAction is
    // not called for this attempt.
    if (BaseActivity.isLocationPermissionRequestPending()) {
        Logger.tag(tag).debug("Location permission already requested by $tag, won't raise dialog again until a response is received")
        return
    }
    if (!this.isActivityAlive()) return
    Logger.tag(tag).info("fetchAndUpdateLocation: ")
    (this as BaseActivity).requestLocationPermission(object : PermissionCallback {
        // On denial successAction is never called.
        override fun onDenied() {
            // NOOP
        }

        override fun onGranted() {
            val fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(app)

            fusedLocationClient.lastLocation.addOnSuccessListener {
                // A non-null last location is delivered only while the activity is alive. If it is
                // dead, the location is dropped and no current location is requested.
                if (it != null) {
                    if (this@fetchAndUpdateLocation.isActivityAlive()) successAction(it)
                    return@addOnSuccessListener
                }
                // No last known location: request a current one when a token source is given
                cancellationTokenSource?.let { it1 ->
                    fusedLocationClient.getCurrentLocation(
                        Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                        it1.token
                    ).addOnSuccessListener { locationFetched ->
                        locationFetched?.let { it2 -> successAction(it2) }
                    }
                }
            }
        }
    })
}

/**
 * Null, finishing or destroyed all count as not alive, so this can be called on a nullable
 * receiver.
 */
fun Activity?.isActivityAlive() = this != null && !isFinishing && !isDestroyed
