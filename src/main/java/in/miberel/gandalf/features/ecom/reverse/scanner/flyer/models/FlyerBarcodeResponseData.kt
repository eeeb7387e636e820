/*
 * Holds a nullable message and a nullable is_accepted flag, so either may be absent.
 */
package `in`.miberel.gandalf.features.ecom.reverse.scanner.flyer.models

import androidx.annotation.Keep

@Keep
data class FlyerBarcodeResponseData(
    var message: String?,
    var is_accepted: Boolean?
)
