package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import android.graphics.Bitmap

// Forwards bitmaps captured by the scanner module to the fragment
internal class ScannerModuleBitmapFunction(private val receiver: SellerDeliveryScannerFragment) :
    (Bitmap) -> Unit {
    /**
     * Same forwarding as the camera-setup bitmap callback, to captureBitmap.
     */
    override fun invoke(p1: Bitmap) {
        receiver.captureBitmap(p1)
    }
}
