/*
 * Nullable reply carrying a message and whether the barcode was accepted.
 */
package com.miberel.gandalf.ecom.core.data.reverse.flyer

import androidx.annotation.Keep

@Keep
data class FlyerBarcodeResponseData (
    var message: String?,
    var is_accepted: Boolean?,
)
