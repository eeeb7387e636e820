/*
 * Holds an awb_number paired with a barcode; @Keep stops code shrinking from removing or renaming
 * it.
 */
package `in`.miberel.gandalf.features.ecom.reverse.scanner.flyer.models

import androidx.annotation.Keep

@Keep
data class FlyerBarcodeRequestData (
    var awb_number : String,
    var barcode : String
)
