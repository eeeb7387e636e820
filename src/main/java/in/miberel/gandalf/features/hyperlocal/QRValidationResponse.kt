/*
 * QR validation result; message and action default to null, and success to false.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

@Keep
data class QRValidationResponse(
    val message: String? = null,
    val action: String? = null,
    var success: Boolean = false
)
