package com.microsoft.clarity.rationale

/** The explanation shown when the rider refuses the camera permission. */
object CameraRationale {
    val MESSAGE: Int get() = R.string.camera_permission_rationale
}
