/*
 * Request body that pairs an AWB number with a scanned barcode.
 */
package com.miberel.gandalf.ecom.core.data.reverse.flyer

import androidx.annotation.Keep

@Keep
data class FlyerBarcodeRequestData (
    var  awb_number: String,
    var  barcode: String,
)
