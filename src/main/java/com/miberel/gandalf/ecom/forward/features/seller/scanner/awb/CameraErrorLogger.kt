/*
 * Reports a camera scan error twice: once as log lines and once as an analytics event with the
 * same values.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import timber.log.Timber

internal suspend fun logCameraError(error: com.microsoft.clarity.xi.ScanError) {
    // b() holds the error message, a() the exception
    Timber.tag("MiberelCameraManager").i("error message----${error.b()}")
    Timber.tag("MiberelCameraManager").i("error exception----${error.a()}")

    // The event carries the same two values that were logged above, under the keys message and
    // exception.
    analytics.Analytics.logEvent(
        "SFX_CAMERA_MANAGER_ERROR",
        mapOf(
            "message" to error.b(),
            "exception" to error.a()
        )
    )
}
