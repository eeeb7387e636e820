package `in`.miberel.gandalf.utils.extensions

import android.Manifest
import android.app.Activity
import android.app.Application
import com.miberel.permissions.constructs.data.PermissionWrapper
import `in`.miberel.gandalf.base.BaseActivity
import permissions.PermissionCallback

/** The activity's application. */
internal val Activity.app: Application get() = application

/** True from a location-permission request until the rider answers it. */
@Volatile
private var locationPermissionRequestPending = false

fun BaseActivity.Companion.isLocationPermissionRequestPending(): Boolean = locationPermissionRequestPending

/**
 * Asks for the location permissions; [callback] hears the rider's answer (the activity hands its
 * permission results to PermissionWrapper, as the app's activities do).
 */
fun BaseActivity.requestLocationPermission(callback: PermissionCallback) {
    locationPermissionRequestPending = true
    val denied = {
        locationPermissionRequestPending = false
        callback.onDenied()
    }
    PermissionWrapper.Builder(
        this,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    ) {
        locationPermissionRequestPending = false
        callback.onGranted()
    }
        .setOnTemporaryDenial(denied)
        .setOnPermanentDenial(denied)
        .setOnRationalCancellation(denied)
        .execute()
}
