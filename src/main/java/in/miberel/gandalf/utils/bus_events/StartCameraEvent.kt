/*
 * Bundles a required source string and face-detection flag with two nullable
 * SignedPhotoUrlData.Post_objects values, all read-only and without defaults.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

@Keep
data class StartCameraEvent(
    val postObjects: SignedPhotoUrlData.Post_objects?,
    val source: String,
    val isFaceDetectionEnabled: Boolean,
    val undetectedFacePostObjects: SignedPhotoUrlData.Post_objects?
)
